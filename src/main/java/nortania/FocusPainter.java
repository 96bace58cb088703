package nortania;

import java.awt.Graphics;

import javax.swing.plaf.basic.BasicGraphicsUtils;

/**
 * Paints the dotted focus rectangle of buttons and check boxes in the current color.
 */
public final class FocusPainter {
  private FocusPainter() {
  }

  public static void paintFocusRect(Graphics g, int x, int y, int width, int height) {
    if (width <= 0 || height <= 0) {
      return;
    }
    BasicGraphicsUtils.drawDashedRect(g, x, y, width, height);
  }
}
