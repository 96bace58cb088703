package nortania;

import com.sun.java.swing.plaf.windows.WindowsButtonUI;

import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

/**
 * A Windows button UI that does not paint the focus for disabled components.
 *
 */
public final class DisabledAwareButtonUI extends WindowsButtonUI {

    /**
     * Shared instance of this button UI.
     */
    private static final DisabledAwareButtonUI instance = new DisabledAwareButtonUI();

    /**
     * <code>true</code> if component was enabled during UI painting.
     */
    private boolean enabled;

    /**
     * Returns the shared button UI.
     *
     * @param c
     *            the component
     * @return {@link DisabledAwareButtonUI}
     */
    public static ComponentUI createUI(JComponent c) {
        // Every button gets this one instance, so per-button state cannot be kept between paints.
        return instance;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public synchronized void paint(Graphics g, JComponent c) {
        // The flag is written under the instance lock. paintFocus, called from super.paint during
        // this same call, reads it for the button being painted.
        enabled = c.isEnabled();
        super.paint(g, c);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void paintFocus(Graphics g, AbstractButton b, Rectangle viewRect, Rectangle textRect,
            Rectangle iconRect) {
        // Disabled buttons get no focus indicator.
        if (!enabled) {
            return;
        }
        super.paintFocus(g, b, viewRect, textRect, iconRect);
    }

}
