/*
 * A caret that, while a key is being handled, widens the area it scrolls into view so the caret
 * keeps away from the viewport edges.
 */
package nortania;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.plaf.basic.BasicTextUI;

final class MarginCaret extends BasicTextUI.BasicCaret {

  MarginCaret(final TextAreaUI parent) {}

  protected final void adjustVisibility(final Rectangle nloc) {
    final SyntaxEditor editor = (SyntaxEditor) getComponent();
    Rectangle newloc = nloc;
    if (editor.isKeyInProgress()) {
      final Rectangle vis = editor.getVisibleRect();
      final Dimension size = editor.getSize();
      // The margin is one sixth of the visible size: a view 600 pixels wide adds 100 pixels on
      // each side, clamped at 0 and at the editor size.
      final int xBuffer = vis.width / 6;
      final int yBuffer = vis.height / 6;
      newloc = new Rectangle(Math.max(0, nloc.x - xBuffer), Math.max(0, nloc.y - yBuffer), Math
          .min(size.width, nloc.width + (xBuffer * 2)), Math.min(size.height,
          nloc.height + (yBuffer * 2)));
    }
    super.adjustVisibility(newloc);
  }
}
