package nortania;

import java.awt.Container;
import java.awt.Rectangle;

import javax.swing.ScrollPaneLayout;

/**
 * Scroll pane layout whose column header also covers the space above the vertical scroll bar, so
 * no corner is left there.
 */
public final class NarrowLayout extends ScrollPaneLayout {
  public final void layoutContainer(Container parent) {
    super.layoutContainer(parent);
    if (colHead == null || vsb == null || !colHead.isVisible() || !vsb.isVisible()) {
      return;
    }
    Rectangle header = colHead.getBounds();
    Rectangle bar = vsb.getBounds();
    if (bar.x >= header.x + header.width) {
      header.width = bar.x + bar.width - header.x;
      colHead.setBounds(header);
      if (upperRight != null) {
        upperRight.setVisible(false);
      }
    }
  }
}
