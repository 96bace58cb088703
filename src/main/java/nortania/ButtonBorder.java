/*
 * Paints a button-like outline inside a 2-pixel inset. An inner ring of edge lines sits one pixel
 * in, and blended pixels soften its corners. Enabled components also get an outer ring with a
 * shadow tone on the top and left and a highlight tone on the bottom and right. Disabled
 * components get a plain background-colored rectangle as the outer ring instead. The theme colors
 * are read on every paint, so theme changes show on the next repaint.
 */
package nortania;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.Border;
import javax.swing.plaf.ColorUIResource;

/**
 * Implements a border that looks like a button. The colors are taken from the
 * current theme; disabled components get a plain rectangle outline.
 */
public final class ButtonBorder implements Border {
  /**
   * A single Insets instance is returned to every caller, and both painted rings lie within these
   * 2 pixels on each side.
   */
  final private Insets insets = new Insets(2, 2, 2, 2);

  /**
   * x and y are the origin, width and height the size. Drawing happens in translated local
   * coordinates, and the finally block restores the translation and color even if painting throws.
   */
  public final void paintBorder(
    final Component component,
    final Graphics graphics, final int x, final int y, final int width,
    final int height) {
    final Color color = graphics.getColor();
    graphics.translate(x, y);
    try {
      final ColorUIResource bg = Theme.getControl();
      final ColorUIResource shadow = Theme.getControlShadow();
      final ColorUIResource highlight = Theme.getControlHighlight();
      final ColorUIResource fg = component.isEnabled() ? shadow : Theme.getControlDisabled();

      graphics.setColor(fg);
      // The foreground is the shadow color when enabled and the disabled color otherwise. Each
      // edge line starts 3 pixels in, which leaves the corner area to the blended pixels below.
      ImageUtil.drawHorizontalLine(graphics, 3, 1, width - 6);
      ImageUtil.drawVerticalLine(graphics, 1, 3, height - 6);
      ImageUtil.drawHorizontalLine(graphics, 3, height - 2, width - 6);
      ImageUtil.drawVerticalLine(graphics, width - 2, 3, height - 6);

      // Pixels next to the ends of the edge lines get one mix of foreground and background, and
      // the diagonal corner pixels below get another, which gives the outline rounded corners.
      graphics.setColor(ImageUtil.blend(fg, bg, 0.2));
      ImageUtil.drawPixel(graphics, 2, 1);
      ImageUtil.drawPixel(graphics, 1, 2);
      ImageUtil.drawPixel(graphics, width - 3, 1);
      ImageUtil.drawPixel(graphics, 1, height - 3);
      ImageUtil.drawPixel(graphics, width - 2, 2);
      ImageUtil.drawPixel(graphics, 2, height - 2);
      ImageUtil.drawPixel(graphics, width - 3, height - 2);
      ImageUtil.drawPixel(graphics, width - 2, height - 3);

      graphics.setColor(ImageUtil.blend(fg, bg, 0.4));
      ImageUtil.drawPixel(graphics, 1, 1);
      ImageUtil.drawPixel(graphics, width - 2, 1);
      ImageUtil.drawPixel(graphics, 1, height - 2);
      ImageUtil.drawPixel(graphics, width - 2, height - 2);

      if (component.isEnabled()) {
        // Outer ring: the top and left edges are blended from the shadow color, and the bottom and
        // right edges from the highlight color.
        graphics.setColor(ImageUtil.blend(shadow, bg, 0.8));
        ImageUtil.drawHorizontalLine(graphics, 1, 0, width - 2);
        ImageUtil.drawVerticalLine(graphics, 0, 1, height - 2);

        graphics.setColor(ImageUtil.blend(highlight, bg, 0.8));
        ImageUtil.drawHorizontalLine(graphics, 1, height - 1, width - 2);
        ImageUtil.drawVerticalLine(graphics, width - 1, 1, height - 2);

        graphics.setColor(ImageUtil.blend(shadow, bg, 0.9));
        ImageUtil.drawPixel(graphics, 0, 0);
        graphics.setColor(ImageUtil.blend(highlight, bg, 0.9));
        ImageUtil.drawPixel(graphics, width - 1, height - 1);

        // The top-right and bottom-left outer corners are painted in the plain background, so the
        // outer ring appears cut away there.
        graphics.setColor(bg);
        ImageUtil.drawPixel(graphics, width - 1, 0);
        ImageUtil.drawPixel(graphics, 0, height - 1);
      } else {
        graphics.setColor(bg);
        // drawRect with width - 1 and height - 1 covers exactly the outermost pixel ring.
        graphics.drawRect(0, 0, width - 1, height - 1);
      }
    } finally {
      graphics.translate(-x, -y);
      graphics.setColor(color);
    }
  }


  public final Insets getBorderInsets(final Component component) {
    return insets;
  }

  public final boolean isBorderOpaque() {
    // Reporting the border as opaque lets Swing skip painting what lies beneath it.
    return true;
  }
}
