/*
 * Paints the divider itself. It fills the whole area with the look-and-feel's split pane
 * background, or the component's own background when none is set. It then draws DOTS 2×2 dots,
 * DOT_SPACING apart and centred, running along the divider, and last lets the base class paint.
 */
package nortania;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JSplitPane;
import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicSplitPaneDivider;
import javax.swing.plaf.basic.BasicSplitPaneUI;

/**
 * Flat divider filled with the split pane's background, with a short row of grip dots in its
 * middle.
 */
public final class SplitPaneDivider extends BasicSplitPaneDivider {

    private static final int DOTS = 5;
    private static final int DOT_SPACING = 4;

    public SplitPaneDivider(BasicSplitPaneUI ui) {
        super(ui);
    }

    public final void paint(Graphics g) {
        Dimension size = getSize();
        Color background = UIManager.getColor("SplitPane.background");
        g.setColor(background != null ? background : getBackground());
        g.fillRect(0, 0, size.width, size.height);

        Color dots = UIManager.getColor("controlShadow");
        g.setColor(dots != null ? dots : Color.GRAY);
        // Distance from the first dot to the last: (5 - 1) * 4 = 16, so the row starts 8 pixels
        // before the centre.
        int length = (DOTS - 1) * DOT_SPACING;
        // Before a split pane is attached, the dots are drawn as for a side-by-side split.
        boolean horizontal = splitPane == null || splitPane.getOrientation() == JSplitPane.HORIZONTAL_SPLIT;
        for (int i = 0; i < DOTS; i++) {
            if (horizontal) {
                // a vertical divider: the dots run down its middle
                g.fillRect(size.width / 2 - 1, size.height / 2 - length / 2 + i * DOT_SPACING, 2, 2);
            } else {
                g.fillRect(size.width / 2 - length / 2 + i * DOT_SPACING, size.height / 2 - 1, 2, 2);
            }
        }
        // Called last, so the divider's children and border are painted over the fill.
        super.paint(g);
    }
}
