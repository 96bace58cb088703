package nortania;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.UIManager;

/**
 * Paints the focus mark of a tab: a dotted rectangle in the tab focus color.
 */
public final class FocusRing {
  private FocusRing() {
  }

  public static void paint(Graphics g, int x, int y, int width, int height) {
    Color old = g.getColor();
    Color focus = UIManager.getColor("TabbedPane.focus");
    if (focus != null) {
      g.setColor(focus);
    }
    FocusPainter.paintFocusRect(g, x, y, width, height);
    g.setColor(old);
  }
}
