/*
 * Paints a stack of icon layers as one Swing icon whose size is fixed at construction and never
 * derived from the layers. Callers get each layer from addLayer and set it up there. paintIcon
 * then walks the layers in the order they were added, so later layers paint over earlier ones.
 * Each layer is shifted from (x, y) by its own offset.
 */
package nortania;

import java.awt.Component;
import java.awt.Graphics;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.Icon;

public final class CompositeIcon implements Icon {
  private final List layers = new ArrayList();

  private final int width;

  private final int height;

  public CompositeIcon(final int width, final int height) {
    this.width = width;
    this.height = height;
  }

  /**
   * @see Icon#paintIcon(Component, Graphics, int, int)
   */
  public void paintIcon(final Component c, final Graphics g, final int x, final int y) {
    for (Iterator iterator = layers.iterator(); iterator.hasNext();) {
      IconLayer layer = (IconLayer) iterator.next();
      if (IconLayer.getIcon(layer) != null && IconLayer.isVisible(layer)) {
        // The offset is applied as a translation of the shared Graphics and undone in finally, so
        // a layer that throws still leaves the origin unchanged for the caller.
        g.translate(IconLayer.getX(layer), IconLayer.getY(layer));
        try {
          IconLayer.getIcon(layer).paintIcon(c, g, x, y);
        }
        finally {
          g.translate(-IconLayer.getX(layer), -IconLayer.getY(layer));
        }
      }
    }
  }

  /**
   * @see Icon#getIconWidth()
   */
  public int getIconWidth() {
    return width;
  }

  /**
   * @see Icon#getIconHeight()
   */
  public int getIconHeight() {
    return height;
  }

  public IconLayer addLayer() {
    final IconLayer l = new IconLayer();
    layers.add(l);
    return l;
  }
}
