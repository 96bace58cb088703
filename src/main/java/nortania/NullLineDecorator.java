/*
 * A do-nothing row decorator shared as a single instance. It paints nothing and reports zero
 * width, so EditorPainter skips the decoration strip.
 */
package nortania;

import java.awt.Graphics;

public final class NullLineDecorator implements CellRenderer {

    public static final NullLineDecorator INSTANCE = new NullLineDecorator();

    private NullLineDecorator() {
    }

    public final void paintDecoration(EditorContext context, EditorResult row, Graphics g, int y) {
    }

    public final int getDecorationWidth(EditorContext context) {
        return 0;
    }
}
