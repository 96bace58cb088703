/*
 * createUI gives each scroll bar its own instance, so the flag and size delta belong to one bar.
 * installListeners applies the current client property once through the handler. The static
 * helpers let package code switch the outline and shift the arrow size; each change repaints the
 * bar, and a size change also revalidates it. Both arrow buttons read the same delta, so one
 * change resizes the pair.
 */
package nortania;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.beans.PropertyChangeListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicArrowButton;
import javax.swing.plaf.basic.BasicScrollBarUI;

/**
 * Scroll bar UI that follows the "JScrollBar.isFreeStanding" client property. A free-standing bar
 * outlines its own track and has arrow buttons 2 pixels smaller; a bar that sits against the
 * border of its scroll pane leaves the outline to that border.
 */
public class ScrollBarUI extends BasicScrollBarUI {

    /**
     * Starts true, so the track outline is drawn until the client property says otherwise.
     */
    private boolean freeStanding = true;

    /**
     * Added to the arrow buttons' preferred size.
     */
    private int buttonSizeDelta;

    public static ComponentUI createUI(JComponent component) {
        return new ScrollBarUI();
    }

    protected PropertyChangeListener createPropertyChangeListener() {
        return new FreeStandingHandler(this);
    }

    protected void installListeners() {
        super.installListeners();
        // The initial property value is applied only when the listener is this class's handler; a
        // subclass that creates another listener skips it.
        if (propertyChangeListener instanceof FreeStandingHandler) {
            ((FreeStandingHandler) propertyChangeListener).updateFreeStanding(
                scrollbar.getClientProperty("JScrollBar.isFreeStanding"));
        }
    }

    protected JButton createDecreaseButton(int orientation) {
        return new SizedArrowButton(this, orientation);
    }

    protected JButton createIncreaseButton(int orientation) {
        return new SizedArrowButton(this, orientation);
    }

    protected void paintTrack(Graphics g, JComponent c, Rectangle trackBounds) {
        super.paintTrack(g, c, trackBounds);
        // Empty tracks are skipped. width - 1 and height - 1 keep the rectangle inside the bounds.
        if (freeStanding && trackBounds.width > 0 && trackBounds.height > 0) {
            Color shadow = UIManager.getColor("controlShadow");
            g.setColor(shadow != null ? shadow : Color.GRAY);
            g.drawRect(trackBounds.x, trackBounds.y, trackBounds.width - 1, trackBounds.height - 1);
        }
    }

    private void changeButtonSize(int delta) {
        // Deltas add up, so shrinking by some pixels and then restoring by the same number returns
        // the buttons to their base size. The revalidate is needed because the preferred size
        // changes.
        buttonSizeDelta += delta;
        if (scrollbar != null) {
            scrollbar.revalidate();
            scrollbar.repaint();
        }
    }

    static boolean isShowThumb(ScrollBarUI ui) {
        return ui.freeStanding;
    }

    static void setShowThumb(ScrollBarUI ui, boolean freeStanding) {
        ui.freeStanding = freeStanding;
        if (ui.scrollbar != null) {
            ui.scrollbar.repaint();
        }
    }

    static void shrinkButtonSize(ScrollBarUI ui, int pixels) {
        ui.changeButtonSize(-pixels);
    }

    static void restoreButtonSize(ScrollBarUI ui, int pixels) {
        ui.changeButtonSize(pixels);
    }

    /**
     * Arrow button whose preferred size follows the owning UI's size delta.
     */
    private static final class SizedArrowButton extends BasicArrowButton {

        private final ScrollBarUI ui;

        SizedArrowButton(ScrollBarUI ui, int direction) {
            super(direction);
            this.ui = ui;
        }

        public final Dimension getPreferredSize() {
            Dimension size = super.getPreferredSize();
            // The button is a square based on the larger base side plus the delta, with a floor of
            // 4. For example, a 16x10 base with a delta of -2 gives 14x14, and a delta of -20
            // gives 4x4.
            int side = Math.max(4, Math.max(size.width, size.height) + ui.buttonSizeDelta);
            return new Dimension(side, side);
        }
    }
}
