/*
 * Draws a one-pixel scroll bar border: insets reserve one pixel on the left of a vertical bar or
 * on top of a horizontal one, and paint draws a single line in a tint of the look and feel's track
 * color. One instance is created lazily and shared.
 */
package nortania;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.JScrollBar;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.plaf.UIResource;

/**
 * One-pixel scroll bar border, drawn in a tint of the track color.
 *
 */
final class TrackBorder implements Border, UIResource {

  /** Only one instance is needed. */
  private static Border instance;

  /** Tint of ScrollBar.track, computed on first paint. */
  private Color trackColor;

  /**
   * Created on the first call and returned on every later one.
   */
  public static Border getInstance() {
    if (instance == null) {
      instance = new TrackBorder();
    }
    return instance;
  }

  /** Hide. */
  private TrackBorder() {
    // nop
  }

  public final boolean isBorderOpaque() {
    return true;
  }

  /**
   * @see javax.swing.border.Border#paintBorder(java.awt.Component,java.awt.Graphics,int,int,int,int)
   */
  public final void paintBorder(final Component c,
                          final Graphics g,
                          final int x,
                          final int y,
                          final int width,
                          final int height) {
    final JScrollBar sb = (JScrollBar) c;

    // The tint is computed from ScrollBar.track at first paint and cached; as the instance is
    // shared, a later change of that color is not picked up.
    if (trackColor == null) {
      trackColor =
        ImageUtil.tint(UIManager.getColor("ScrollBar.track"), 1.0, 0.95);
    }

    g.setColor(trackColor);

    // Orientation picks a vertical or horizontal line from (x, y), passing height + 1 or width + 1
    // as its length.
    if (sb.getOrientation() == JScrollBar.VERTICAL) {
      ImageUtil.fillVertical(g, x, y, height + 1);
    } else {
      ImageUtil.fillHorizontal(g, x, y, width + 1);
    }
  }

  /**
   * @see javax.swing.border.Border#getBorderInsets(java.awt.Component)
   */
  public final Insets getBorderInsets(final Component c) {
    // Like paintBorder, this casts to JScrollBar, so the border suits only scroll bars.
    final JScrollBar sb = (JScrollBar) c;
    if (sb.getOrientation() == JScrollBar.VERTICAL) {
      return new Insets(0, 1, 0, 0);
    }
    return new Insets(1, 0, 0, 0);
  }
}
