/*
 * Shared border that draws a 1-pixel outline with a 2-pixel drop shadow toward the right and
 * bottom. The outline uses the look-and-feel's controlShadow colour, and the two shadow layers use
 * that colour at alpha 170 and then alpha 70. The insets (1, 1, 3, 3) reserve exactly the painted
 * pixels.
 */
package nortania;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.UIManager;
import javax.swing.border.AbstractBorder;
import javax.swing.border.Border;

final class ShadowBorder2 extends AbstractBorder {

    private static final Border INSTANCE = new ShadowBorder2();
    /**
     * Returned as-is by the one-argument getBorderInsets, so that single object is shared by every
     * caller.
     */
    private static final Insets INSETS = new Insets(1, 1, 3, 3);

    public final Insets getBorderInsets(Component component) {
        return INSETS;
    }

    public final Insets getBorderInsets(Component component, Insets insets) {
        // Writes into the caller's Insets, so nothing is allocated.
        insets.set(INSETS.top, INSETS.left, INSETS.bottom, INSETS.right);
        return insets;
    }

    public final void paintBorder(Component component, Graphics graphics, int x, int y, int w, int h) {
        Color shadow = UIManager.getColor("controlShadow");
        // Falls back to gray when the look-and-feel defines no controlShadow colour.
        if (shadow == null) {
            shadow = Color.GRAY;
        }
        final Color shadow170 = ColorUtils.withAlpha(shadow, 170);
        final Color shadow70 = ColorUtils.withAlpha(shadow, 70);
        // Drawing is relative to (x, y); the finally block undoes the translation even if a fill
        // throws.
        graphics.translate(x, y);
        try {
            // For w=10 and h=8 the outline spans columns 0-7 and rows 0-5. The alpha-170 layer
            // takes column 8 and row 6, and the alpha-70 layer takes column 9, row 7 and the
            // corner pixels.
            graphics.setColor(shadow);
            graphics.fillRect(0, 0, w - 3, 1);
            graphics.fillRect(0, 0, 1, h - 3);
            graphics.fillRect(w - 3, 1, 1, h - 3);
            graphics.fillRect(1, h - 3, w - 3, 1);
            graphics.setColor(shadow170);
            graphics.fillRect(w - 3, 0, 1, 1);
            graphics.fillRect(0, h - 3, 1, 1);
            graphics.fillRect(w - 2, 1, 1, h - 3);
            graphics.fillRect(1, h - 2, w - 3, 1);
            graphics.setColor(shadow70);
            graphics.fillRect(w - 2, 0, 1, 1);
            graphics.fillRect(0, h - 2, 1, 1);
            graphics.fillRect(w - 2, h - 2, 1, 1);
            graphics.fillRect(w - 1, 1, 1, h - 2);
            graphics.fillRect(1, h - 1, w - 2, 1);
        } finally {
            graphics.translate(-x, -y);
        }
    }

    private ShadowBorder2() {
    }

    static Border getInstance() {
        return INSTANCE;
    }
}
