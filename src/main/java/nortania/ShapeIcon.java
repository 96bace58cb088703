package nortania;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.Icon;

/**
 * An abstract icon that is based on a Shape.
 */
abstract class ShapeIcon implements Icon {
  /** The color to use. */
  private Color color = Color.black;

  /**
   * Paints the shape.
   * 
   * @param aGraphics2D
   *                The graphics, not null.
   */
  protected abstract void paintShape(Graphics2D aGraphics2D);

  /** {@inheritDoc} */
  public int getIconHeight() {
    // On macOS the icon is 6 pixels high (10 - 4), elsewhere 10. The width is always 6.
    return OsCheck.isMacOs() ? (10 - 4) : 10;
  }

  /** {@inheritDoc} */
  public int getIconWidth() {
    return 6;
  }

  /** {@inheritDoc} */
  public void paintIcon(Component aComponent, Graphics aGraphics, int aX, int aY) {
    // Remember antialiasing-strategy.
    Graphics2D aGraphics2D = (Graphics2D) aGraphics;
    // The caller's antialiasing hint is saved and restored in the finally block, so the icon does
    // not change it for later painting.
    Object anOldAntialiasingStrategy = aGraphics2D
        .getRenderingHint(RenderingHints.KEY_ANTIALIASING);
    aGraphics2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
        RenderingHints.VALUE_ANTIALIAS_ON);

    // Adjust pen.
    aGraphics.translate(aX, aY);

    // After the translate, paintShape draws relative to the icon's top-left corner at 0,0.
    try {
      // Paint with the color.
      aGraphics.setColor(color);
      paintShape(aGraphics2D);
    } finally {
      // Restore pen.
      aGraphics.translate(-aX, -aY);
      // Restore antialiasing-strategy.
      aGraphics2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
          anOldAntialiasingStrategy);
    }
  }

  /**
   * Sets the color of an icon.
   * 
   * @param anIcon
   *                The icon, not null.
   * @param aColor
   *                The color to paint with.
   */
  static void setColor(ShapeIcon anIcon, Color aColor) {
    anIcon.color = aColor;
  }
}
