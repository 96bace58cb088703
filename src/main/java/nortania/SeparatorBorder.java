package nortania;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.UIManager;
import javax.swing.border.Border;

/**
 * Draws a bottom and a right line in the control color.
 */
final class SeparatorBorder implements Border {
  /**
   * The color of the lines.
   */
  private final Color color;

  /**
   * Constructor.
   * 
   * @param aPage
   *                The parent.
   */
  SeparatorBorder(WizardPage aPage) {
    // The color is read once, at construction, so later changes to the "control" UI default are
    // not picked up.
    color = UIManager.getColor("control"); //$NON-NLS-1$
  }

  /** {@inheritDoc} */
  public void paintBorder(Component aComponent, Graphics aGraphics, int aX,
      int aY, int aWidth, int aHeight) {
    aGraphics.setColor(color);
    // The lines sit inside the 2-pixel inset. With a height of 20, the bottom line is on row 18,
    // and with a width of 30, the right line is on column 28.
    ImageUtil.drawHorizontal(aGraphics, aX, aY + aHeight - 2, aX + aWidth - 1);
    ImageUtil.drawVertical(aGraphics, aX + aWidth - 2, aY, aHeight - 2);
  }

  /** {@inheritDoc} */
  public Insets getBorderInsets(Component aComponent) {
    // Two pixels are reserved at the bottom and right to hold the drawn lines.
    return new Insets(0, 0, 2, 2);
  }

  /** {@inheritDoc} */
  public boolean isBorderOpaque() {
    return false;
  }
}
