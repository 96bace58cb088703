package nortania;

import java.awt.Dimension;

import javax.swing.JScrollBar;

/**
 * Scroll pane whose vertical scroll bar gets a border and is widened by its insets.
 */
public final class NarrowScrollPane extends CustomScrollPane {

    public NarrowScrollPane() {
        JScrollBar scrollBar = getVerticalScrollBar();
        Dimension dimension = scrollBar.getPreferredSize();
        ScrollBarBorder scrollBarBorder = new ScrollBarBorder();

        scrollBar.setBorder(scrollBarBorder);
        // A zero height leaves the bar's length to the layout.
        dimension.height = 0;
        // The width grows by the border's side insets, e.g. 15 + 1 + 1 = 17.
        dimension.width += scrollBarBorder.getBorderInsets(scrollBar).left +
                scrollBarBorder.getBorderInsets(scrollBar).right;
        scrollBar.setPreferredSize(dimension);

        setLayout(new NarrowLayout());
    }
}
