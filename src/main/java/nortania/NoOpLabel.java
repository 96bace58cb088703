/*
 * Every firePropertyChange overload and validate are empty, so JLabel's own updates, such as new
 * text or an icon, reach no property listener. The color setters and repaints do nothing either.
 * setTextForeground calls JLabel's setForeground directly and so still reaches the real
 * foreground, which the overridden setter blocks.
 */
package nortania;

import java.awt.Color;
import java.awt.Rectangle;

import javax.swing.JLabel;

/**
 * Label that ignores color changes, repaint requests, property change events and validation.
 */
final class NoOpLabel extends JLabel {

    public NoOpLabel() {
        setHorizontalAlignment(LEFT);
        setOpaque(false);
        setBorder(null);
    }

    public final boolean isEnabled() {
        return super.isEnabled();
    }

    public final void setEnabled(final boolean d) {
        super.setEnabled(d);
    }

    public final void setForeground(final Color fg) {
        // NOOP
    }

    public final void setBackground(final Color bg) {
        // NOOP
    }

    /**
     * Both repaint overloads are empty. The no-argument repaint inherited from Component calls the
     * long-time variant, so it is silenced as well.
     */
    public final void repaint(final long t, final int x, final int y,
        final int width, final int height) {
        // NOOP
    }

    public final void repaint(final Rectangle r) {
        // NOOP
    }

    protected final void firePropertyChange(final String p, final Object old,
        final Object newVal) {
        // NOOP
    }

    /**
     * The primitive overloads are public because JComponent declares them public, and an override
     * cannot narrow access. The Object overload stays protected, as in Component.
     */
    public final void firePropertyChange(final String p, final byte old,
        final byte newVal) {
        // NOOP
    }

    public final void firePropertyChange(final String p, final char old,
        final char newVal) {
        // NOOP
    }

    public final void firePropertyChange(final String p, final short old,
        final short newVal) {
        // NOOP
    }

    public final void firePropertyChange(final String p, final int old,
        final int newVal) {
        // NOOP
    }

    public final void firePropertyChange(final String p, final long old,
        final long newVal) {
        // NOOP
    }

    public final void firePropertyChange(final String p, final float old,
        final float newVal) {
        // NOOP
    }

    public final void firePropertyChange(final String p, final double old,
        final double newVal) {
        // NOOP
    }

    public final void firePropertyChange(final String p, final boolean old,
        final boolean newVal) {
        // NOOP
    }

    public final void validate() {
        // NOOP
    }

    /**
     * The only way to set the foreground: it skips the no-op override by calling JLabel's
     * implementation.
     */
    public final void setTextForeground(final Color fg) {
        super.setForeground(fg);
    }
}
