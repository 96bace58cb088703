/*
 * Icon that paints one rectangle of a larger image, taken at x and y with the icon's width and
 * height.
 */
package nortania;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.Icon;

final class ImageSpriteIcon implements Icon {
  private final int x;
  private final int y;
  private final int width;
  private final int height;
  private final Image image;

  public ImageSpriteIcon( final int x, final int y, final int width, final int height, final Image image ) {
    this.x = x;
    this.y = y;
    this.width = width;
    this.height = height;
    this.image = image;
  }

  public void paintIcon( final Component c, final Graphics g, final int destX, final int destY ) {
    int destCX = destX + this.width;
    int destCY = destY + this.height;
    // Source and destination rectangles have the same size, so nothing is scaled; a 16 by 16 cell
    // at source (32, 0) drawn at (5, 5) covers 5 to 21 on both axes.
    g.drawImage( this.image, destX, destY, destCX, destCY, this.x, this.y, this.x + this.width, this.y + this.height, c );
  }

  public int getIconWidth() {
    return this.width;
  }

  public int getIconHeight() {
    return this.height;
  }
}
