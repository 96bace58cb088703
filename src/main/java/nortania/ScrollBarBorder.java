/*
 * Paints a one-pixel line at the left and right edges in the look and feel's controlShadow colour,
 * or gray when that is unset. It reserves matching one-pixel left and right insets and none at top
 * or bottom.
 */
package nortania;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.UIManager;
import javax.swing.border.AbstractBorder;

/**
 * One-pixel lines on the left and right of a vertical scroll bar.
 */
public final class ScrollBarBorder extends AbstractBorder {

    public ScrollBarBorder() {
    }

    public final Insets getBorderInsets(Component component) {
        return new Insets(0, 1, 0, 1);
    }

    /**
     * Fills the caller's Insets in place instead of allocating a new object.
     */
    public final Insets getBorderInsets(Component component, Insets insets) {
        insets.top = 0;
        insets.left = 1;
        insets.bottom = 0;
        insets.right = 1;
        return insets;
    }

    public final void paintBorder(Component component, Graphics g, int x, int y, int width, int height) {
        Color color = UIManager.getColor("controlShadow");
        g.setColor(color != null ? color : Color.GRAY);
        // The lines end at height - 1 and x + width - 1 so they stay inside the painted area; a
        // width of 17 draws at x and x + 16.
        g.drawLine(x, y, x, y + height - 1);
        g.drawLine(x + width - 1, y, x + width - 1, y + height - 1);
    }
}
