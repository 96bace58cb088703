/*
 * Paints a lowered-looking two-pixel bezel around a component from four fixed colors and reports a
 * matching two-pixel inset on every side. Being a UIResource, it marks itself as a look-and-feel
 * value rather than one set by the application.
 */
package nortania;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.Border;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.basic.BasicGraphicsUtils;

final class BezelBorder implements Border, UIResource {
    private final Color shadow;
    private final Color darkShadow;
    private final Color lightHighlight;
    private final Color highlight;

    public BezelBorder(
            Color shadow, Color darkShadow,
            Color lightHighlight, Color highlight) {
        this.shadow = shadow;
        this.darkShadow = darkShadow;
        this.lightHighlight = lightHighlight;
        this.highlight = highlight;
    }

    public void paintBorder(
            Component c, Graphics g, int x, int y, int width, int height) {
        // Both flags are false, so the unpressed, non-default bezel is drawn at any state of the
        // component.
        BasicGraphicsUtils.drawBezel(g, x, y, width, height,
                false, false, shadow, darkShadow, highlight, lightHighlight);
    }

    public Insets getBorderInsets(Component c) {
        return new Insets(2, 2, 2, 2);
    }

    public boolean isBorderOpaque() {
        return true;
    }
}
