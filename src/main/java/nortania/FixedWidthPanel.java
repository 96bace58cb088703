/*
 * Panel whose preferred, minimum and maximum sizes all take their width from the constructor
 * value, while the layout manager still decides the heights.
 */
package nortania;

import java.awt.Dimension;
import java.awt.LayoutManager;

import javax.swing.JPanel;

final class FixedWidthPanel extends JPanel {
    private int width;

    FixedWidthPanel(HtmlPanel english, LayoutManager flow, int width) {
        super(flow);
        this.width = width;
    }

    public final Dimension getPreferredSize() {
        // Each getter overwrites only the width of the Dimension computed by the superclass.
        Dimension def = super.getPreferredSize();
        def.width = width;
        return def;
    }

    public final Dimension getMinimumSize() {
        Dimension def = super.getMinimumSize();
        def.width = width;
        return def;
    }

    public final Dimension getMaximumSize() {
        Dimension def = super.getMaximumSize();
        def.width = width;
        return def;
    }
}
