/*
 * Paints a shadow along a component's bottom and right edges from one 11 by 11 translucent image
 * built once in the constructor. Small slices of it are copied to the corners and one-pixel slices
 * are stretched along the edges; the insets reserve 5 pixels on the right and bottom.
 */
package nortania;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.image.BufferedImage;

import javax.swing.JComponent;
import javax.swing.border.AbstractBorder;

/**
 * Border that paints a fading shadow along the right and bottom edges.
 */
final class ShadowBorder extends AbstractBorder {

  /**
   * Shared instance; the private constructor makes getInstance the only way to obtain one.
   */
  private final static ShadowBorder instance = new ShadowBorder();

  public static ShadowBorder getInstance() {
    return instance;
  }

  private final Image shadowImage;

  private ShadowBorder() {
    final int diameter = 11;
    shadowImage = new BufferedImage(diameter, diameter, BufferedImage.TYPE_INT_ARGB);

    int[][] values = new int[][]{{0x71, 0x54, 0x2b, 0x0e, 0x03},
                                 {0x64, 0x4b, 0x26, 0x0d, 0x02},
                                 {0x4b, 0x38, 0x1c, 0x09, 0x02},
                                 {0x26, 0x1c, 0x0e, 0x05, 0x01},
                                 {0x0d, 0x09, 0x05, 0x02, 0x01},
                                 {0x02, 0x02, 0x01, 0x01, 0x00}};

    // Pixels with both coordinates below 6 stay transparent. Otherwise diagonal is the smaller
    // coordinate minus 5 and edge the larger minus 6, each reflected by -1 - x when negative.
    // Example: i = 10, j = 3 gives diagonal -2, reflected to 1, and edge 4, so values[1][4].
    // diagonal ends in 0..5 and edge in 0..4, the table's bounds; alpha << 24 leaves RGB at zero.
    for (int i = 0; i < diameter; ++i)
      for (int j = 0; j < diameter; ++j) {
        int alpha;
        if (i < 6 && j < 6)
          alpha = 0;
        else {
          int diagonal;
          int edge;
          if (j > i) {
            diagonal = i;
            edge = j;
          }
          else {
            diagonal = j;
            edge = i;
          }
          diagonal -= 5;
          edge -= 6;
          if (diagonal < 0)
            diagonal = -1 - diagonal;
          if (edge < 0)
            edge = -1 - edge;
          alpha = values[diagonal][edge];
        }
        ((BufferedImage) shadowImage)
            .setRGB(i, j, alpha << 24);
      }
  }

  @Override
  public final void paintBorder(Component comp,
                                Graphics g,
                                int x,
                                int y,
                                int w,
                                int h) {
    JComponent sc = (JComponent) comp;

    // Optional images stored as client properties are drawn first.
    Image lightweight = (Image) sc.getClientProperty(PopupFactoryHook.LIGHTWEIGHT_MARKER);
    if (lightweight != null) {
      g.drawImage(lightweight, x, y + h - 5, sc);
    }
    Image heavyweight = (Image) sc.getClientProperty(PopupFactoryHook.HEAVYWEIGHT_MARKER);
    if (heavyweight != null) {
      g.drawImage(heavyweight, x + w - 5, y, sc);
    }
    // Source columns 0..5 of rows 6..11 form the bottom-left piece, column 5..6 is stretched along
    // the bottom, rows 5..6 along the right side, and 6..11 by 6..11 fills the corner.
    g.drawImage(shadowImage, x + 5, y + h - 5, x + 10, y + h, 0, 6, 5, 11, null,
                sc);
    g.drawImage(shadowImage, x + 10, y + h - 5, x + w - 5, y + h, 5, 6, 6, 11,
                null, sc);
    g.drawImage(shadowImage, x + w - 5, y + 5, x + w, y + 10, 6, 0, 11, 5, null,
                sc);
    g.drawImage(shadowImage, x + w - 5, y + 10, x + w, y + h - 5, 6, 5, 11, 6,
                null, sc);
    g.drawImage(shadowImage, x + w - 5, y + h - 5, x + w, y + h, 6, 6, 11, 11,
                null, sc);
  }

  @Override
  public final Insets getBorderInsets(Component c) {
    return new Insets(0, 0, 5, 5);
  }

  @Override
  public final Insets getBorderInsets(Component c, Insets insets) {
    // This overload fills the caller's Insets in place and returns it.
    insets.left = 0;
    insets.top = 0;
    insets.right = 5;
    insets.bottom = 5;
    return insets;
  }
}
