/*
 * A basic Swing tabbed-pane UI with three changes. For tabs on top, the reported maximum tab width
 * is the total width of the whole tab row. After the base UI paints a tab, the tab that follows
 * the selected one gets a short gradient from semi-transparent to transparent black along its
 * leading edge. The focus ring is drawn around an enlarged copy of the text bounds, with insets
 * that depend on the tab placement. createUI is the factory through which Swing installs this UI.
 */
package nortania;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicTabbedPaneUI;

/*
 * Paints a gradient shadow on the tab that follows the selected one.
 */
public final class GradientTabbedPaneUI extends BasicTabbedPaneUI {
  /**
   * Each call returns a new instance, so tabbed panes never share one UI object.
   */
  public static ComponentUI createUI(final JComponent c) {
    return new GradientTabbedPaneUI();
  }

  /* (non-Javadoc)
   * @see javax.swing.plaf.basic.BasicTabbedPaneUI#calculateMaxTabWidth(int)
   */
  protected int calculateMaxTabWidth(final int tabPlacement) {
    // for top placement the widths of all tabs and the tab area insets are summed up
    if (tabPlacement != TOP) {
      return super.calculateMaxTabWidth(tabPlacement);
    }
    // Example: tab-area insets of 2 and 3 with tabs 40 and 50 wide give 95.
    final FontMetrics metrics = getFontMetrics();
    final Insets tabAreaInsets = getTabAreaInsets(tabPlacement);
    int totalTabWidth = tabAreaInsets.left + tabAreaInsets.right;
    for (int i = 0; i < tabPane.getTabCount(); i++) {
      totalTabWidth += calculateTabWidth(tabPlacement, i, metrics);
    }
    return totalTabWidth;

  }

  /* (non-Javadoc)
   * @see javax.swing.plaf.basic.BasicTabbedPaneUI#paintTab(java.awt.Graphics, int, java.awt.Rectangle[], int, java.awt.Rectangle, java.awt.Rectangle)
   */
  protected void paintTab(final Graphics g,
      final int tabPlacement,
      final Rectangle[] rects,
      final int tabIndex,
      final Rectangle iconRect,
      final Rectangle textRect) {
    // The base tab is painted first, so the gradient lies on top of it.
    super.paintTab(g, tabPlacement, rects, tabIndex, iconRect, textRect);
    final Graphics2D g2d = (Graphics2D) g;
    final Rectangle tabBounds = rects[tabIndex];
    final int selectedIndex = tabPane.getSelectedIndex();
    // Only the tab at selectedIndex + 1 is shaded, and no tab is shaded when the selected tab is
    // the last one.
    if (tabIndex == selectedIndex + 1 && selectedIndex != tabPane.getTabCount() - 1) {
      if (tabPlacement == TOP || tabPlacement == BOTTOM) {
        // xEnd and yEnd hold the strip's width and height, not end coordinates. For a top or
        // bottom row the gradient runs left to right over at most 5 pixels of width and the full
        // tab height. A 40-pixel tab gets a 5-pixel strip and a 3-pixel tab a 3-pixel strip.
        final int xStart = tabBounds.x, yStart = tabBounds.y;
        final int xEnd = Math.min(tabBounds.width, 5), yEnd = tabBounds.height;
        final Color c1 = Colors.semiTransparentBlack;
        final Color c2 = Colors.transparentBlack;
        final Point p1 = new Point(xStart, yStart);
        final Point p2 = new Point(xStart + xEnd, yStart);
        final Rectangle toFill = new Rectangle(p1.x, p1.y, xEnd, yEnd);
        g2d.setPaint(new GradientPaint(p1, c1, p2, c2));
        g2d.fill(toFill);
      }
      else {
        // For left or right placement the gradient runs top to bottom over at most 5 pixels of
        // height and the full tab width.
        final int xStart = tabBounds.x, yStart = tabBounds.y;
        final int xEnd = tabBounds.width, yEnd = Math.min(tabBounds.height, 5);
        final Color c1 = Colors.semiTransparentBlack;
        final Color c2 = Colors.transparentBlack;
        final Point p1 = new Point(xStart, yStart);
        final Point p2 = new Point(xStart, yStart + yEnd);
        final Rectangle toFill = new Rectangle(p1.x, p1.y, xEnd, yEnd);
        g2d.setPaint(new GradientPaint(p1, c1, p2, c2));
        g2d.fill(toFill);
      }
    }
  }

  /* (non-Javadoc)
   * @see javax.swing.plaf.basic.BasicTabbedPaneUI#paintFocusIndicator(java.awt.Graphics, int, java.awt.Rectangle[], int, java.awt.Rectangle, java.awt.Rectangle, boolean)
   */
  protected void paintFocusIndicator(final Graphics g,
      final int tabPlacement,
      final Rectangle[] rects,
      final int tabIndex,
      final Rectangle iconRect,
      final Rectangle textRect,
      final boolean isSelected) {
    // The text bounds grow by 5 pixels left, 4 right, 2 top and 4 bottom. Text at x = 10 with
    // width 30 becomes x = 5 with width 39, whose right edge is 44.
    final Rectangle tabRect = new Rectangle(textRect);
    tabRect.x -= 5;
    tabRect.width += 9;
    tabRect.y -= 2;
    tabRect.height += 6;
    // The ring appears only on the selected tab while the tab pane has focus. TOP and any unlisted
    // placement take the default branch.
    if (tabPane.hasFocus() && isSelected) {
      int x, y, w, h;
      g.setColor(focus);
      switch (tabPlacement) {
        case LEFT:
          x = tabRect.x + 3;
          y = tabRect.y + 3;
          w = tabRect.width - 7;
          h = tabRect.height - 7;
          break;
        case BOTTOM:
          x = tabRect.x + 2;
          y = tabRect.y + 3;
          w = tabRect.width - 6;
          h = tabRect.height - 7;
          break;
        case RIGHT:
          x = tabRect.x + 3;
          y = tabRect.y + 2;
          w = tabRect.width - 7;
          h = tabRect.height - 6;
          break;
        default:
          x = tabRect.x + 3;
          y = tabRect.y + 2;
          w = tabRect.width - 7;
          h = tabRect.height - 7;
      }
      FocusRing.paint(g, x, y, w, h);
    }
  }
}
