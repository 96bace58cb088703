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
   * Two pixels on every side. The same Insets object is returned for every component.
   */
  final private Insets insets = new Insets(2, 2, 2, 2);

  /**
   * x0 and x1 are the origin, x2 and x3 the width and height. Drawing happens in translated local
   * coordinates, and the finally block restores the translation and color even if painting throws.
   */
  public final void paintBorder(
    final Component component,
    final Graphics graphics, final int x0, final int x1, final int x2,
    final int x3) {
    final Color color = graphics.getColor();
    graphics.translate(x0, x1);
    try {
      final ColorUIResource bg = Theme.getControl();
      final ColorUIResource dmax = Theme.getControlShadow();
      final ColorUIResource bmax = Theme.getControlHighlight();
      final ColorUIResource fg = component.isEnabled() ? dmax : Theme.getControlDisabled();

      // The outline stops 3 pixels short of each corner. The blended pixels below fill those gaps
      // to round the corners.
      graphics.setColor(fg);
      ImageUtil.drawHorizontalLine(graphics, 3, 1, x2 - 6);
      ImageUtil.drawVerticalLine(graphics, 1, 3, x3 - 6);
      ImageUtil.drawHorizontalLine(graphics, 3, x3 - 2, x2 - 6);
      ImageUtil.drawVerticalLine(graphics, x2 - 2, 3, x3 - 6);

      graphics.setColor(ImageUtil.blend(fg, bg, 0.2));
      ImageUtil.drawPixel(graphics, 2, 1);
      ImageUtil.drawPixel(graphics, 1, 2);
      ImageUtil.drawPixel(graphics, x2 - 3, 1);
      ImageUtil.drawPixel(graphics, 1, x3 - 3);
      ImageUtil.drawPixel(graphics, x2 - 2, 2);
      ImageUtil.drawPixel(graphics, 2, x3 - 2);
      ImageUtil.drawPixel(graphics, x2 - 3, x3 - 2);
      ImageUtil.drawPixel(graphics, x2 - 2, x3 - 3);

      graphics.setColor(ImageUtil.blend(fg, bg, 0.4));
      ImageUtil.drawPixel(graphics, 1, 1);
      ImageUtil.drawPixel(graphics, x2 - 2, 1);
      ImageUtil.drawPixel(graphics, 1, x3 - 2);
      ImageUtil.drawPixel(graphics, x2 - 2, x3 - 2);

      // For enabled components, an outer ring is drawn: shadow-tinted on the top and left,
      // highlight-tinted on the bottom and right.
      if (component.isEnabled()) {
        graphics.setColor(ImageUtil.blend(dmax, bg, 0.8));
        ImageUtil.drawHorizontalLine(graphics, 1, 0, x2 - 2);
        ImageUtil.drawVerticalLine(graphics, 0, 1, x3 - 2);

        graphics.setColor(ImageUtil.blend(bmax, bg, 0.8));
        ImageUtil.drawHorizontalLine(graphics, 1, x3 - 1, x2 - 2);
        ImageUtil.drawVerticalLine(graphics, x2 - 1, 1, x3 - 2);

        graphics.setColor(ImageUtil.blend(dmax, bg, 0.9));
        ImageUtil.drawPixel(graphics, 0, 0);
        graphics.setColor(ImageUtil.blend(bmax, bg, 0.9));
        ImageUtil.drawPixel(graphics, x2 - 1, x3 - 1);

        graphics.setColor(bg);
        ImageUtil.drawPixel(graphics, x2 - 1, 0);
        ImageUtil.drawPixel(graphics, 0, x3 - 1);
      } else {
        // Disabled components get only a background-colored rectangle in place of the outer ring.
        graphics.setColor(bg);
        graphics.drawRect(0, 0, x2 - 1, x3 - 1);
      }
    } finally {
      graphics.translate(-x0, -x1);
      graphics.setColor(color);
    }
  }


  public final Insets getBorderInsets(final Component component) {
    return insets;
  }

  public final boolean isBorderOpaque() {
    return true;
  }
}
