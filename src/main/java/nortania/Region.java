package nortania;

import java.awt.Rectangle;
import java.text.MessageFormat;

/**
 * An axis-parallel rectangle of screen space, with its right and bottom edges exclusive.
 */
public final class Region {
  private final int left;
  private final int top;
  private final int right;
  private final int bottom;

  public Region(Rectangle bounds) {
    this(bounds.x, bounds.y, bounds.x + bounds.width, bounds.y + bounds.height);
  }

  private Region(int left, int top, int right, int bottom) {
    this.left = left;
    this.top = top;
    this.right = right;
    this.bottom = bottom;
  }

  /**
   * The common part of both regions, or null when they do not overlap.
   */
  public final Region intersect(Region other) {
    int l = Math.max(left, other.left);
    int t = Math.max(top, other.top);
    int r = Math.min(right, other.right);
    int b = Math.min(bottom, other.bottom);
    if (l >= r || t >= b) {
      return null;
    }
    return new Region(l, t, r, b);
  }

  /**
   * The area this region shares with the given rectangle.
   */
  public final int overlapArea(int x, int y, int width, int height) {
    int w = Math.min(right, x + width) - Math.max(left, x);
    int h = Math.min(bottom, y + height) - Math.max(top, y);
    return w > 0 && h > 0 ? w * h : 0;
  }

  public static int getLeft(Region region) {
    return region.left;
  }

  public static int getTop(Region region) {
    return region.top;
  }

  public static int getRight(Region region) {
    return region.right;
  }

  public static int getBottom(Region region) {
    return region.bottom;
  }

  /**
   * Fills the {0} placeholder of the pattern with the argument, as MessageFormat does.
   */
  public static String formatMessage(String pattern, Object argument) {
    return MessageFormat.format(pattern, new Object[] { argument });
  }

  public final String toString() {
    return "[" + left + "," + top + " - " + right + "," + bottom + "]";
  }
}
