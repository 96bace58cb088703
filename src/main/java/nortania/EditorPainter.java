/*
 * Static painting helpers for the editor: a whole background, one text row, and divider lines
 * above or below a row. A row is painted as a horizontal band derived from the font metrics. y is
 * the text baseline, so each band starts at y minus the ascent and is one font height tall.
 */
package nortania;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;

import javax.swing.plaf.metal.MetalLookAndFeel;

public final class EditorPainter {

    /**
     * These three colors are also the background defaults used by EditorColors.
     */
    public static final Color LIGHT_YELLOW = new Color(255, 255, 230);
    public static final Color NEAR_WHITE = new Color(250, 250, 250);
    public static final Color LIGHT_GRAY = new Color(240, 240, 240);

    /**
     * Fills the editor's area with white, or with the control color
     * when the editor is disabled.
     */
    public static void paintBackground(SyntaxEditor editor, Graphics graph) {
        graph.setColor(editor.isEnabled() ? Color.WHITE : MetalLookAndFeel.getControl());
        graph.fillRect(0, 0, editor.getWidth(), editor.getHeight());
    }

    public static void paintRow(EditorContext context, Graphics g,
                                EditorResult row, int y,
                                RowColorSource colorSource,
                                Color color,
                                Color dividerColor) {
        ThreeToneColors colors;
        // Only the clip's horizontal span is filled, from its left x to x plus its width.
        int start = g.getClipBounds().x;
        int end = g.getClipBounds().x + g.getClipBounds().width;
        FontMetrics fontMetrics = context.getFontMetrics();

        // Paint order matters because later layers cover earlier ones. The base color goes first,
        // then the decoration strip at the left edge, then any color-source fill across the clip
        // span, and finally the decorator's own painting.
        fillLine(g, fontMetrics, y, start, end, color);

        CellRenderer lineDecorator = context.getDecorator();
        int dw = lineDecorator.getDecorationWidth(context);
        if (dw > 0) {
            // fill the decoration area at the left edge
            fillLine(g, context.getFontMetrics(), y, 0, context.getDecorator().getDecorationWidth(context) - 1, dividerColor);
        }

        // row color from the color source, if any
        if ((colors = colorSource.colorsFor(row)) != null) {
            fillLine(g, fontMetrics, y, start, end, colors.getFill());
        }

        lineDecorator.paintDecoration(context, row, g, y);
    }

    /**
     * Draws each line in the shadow color of its color set; a null set skips that line.
     */
    public static void paintDividers(Graphics g, int y, FontMetrics fontMetrics,
                                     ThreeToneColors first, ThreeToneColors last) {
        int x1;
        int x2 = 0;
        int y2;

        if (first != null) {
            x1 = g.getClipBounds().x;
            x2 = g.getClipBounds().x + g.getClipBounds().width;
            y2 = y - fontMetrics.getAscent();

            g.setColor(first.getShadow());
            g.drawLine(x1, y2, x2, y2);
        }

        if (last != null) {
            x1 = g.getClipBounds().x;
            x2 = g.getClipBounds().x + g.getClipBounds().width;
            // The lower line sits on the band's last pixel row. For ascent 12 and height 16 at
            // baseline 100, the upper line is at 88 and this one at 103.
            y2 = y - fontMetrics.getAscent() + fontMetrics.getHeight() - 1;

            g.setColor(last.getShadow());
            g.drawLine(x1, y2, x2, y2);
        }
    }

    /**
     * Fills from x to x2 inclusive, hence the plus one in the width; for example, x 0 and x2 9
     * fill 10 pixels.
     */
    private static void fillLine(Graphics g, FontMetrics fontMetrics,
                                 int y, int x, int x2, Color color) {
        int height = fontMetrics.getHeight();
        int ascent = fontMetrics.getAscent();

        g.setColor(color);
        g.fillRect(x, y - ascent, x2 - x + 1, height);
    }
}
