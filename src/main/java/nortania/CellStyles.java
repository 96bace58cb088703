package nortania;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.border.Border;

/**
 * Colors and border of table cells, from the look and feel: selection colors for selected cells
 * (paler while the table has no focus), a slightly darker background on alternate rows, grayed text
 * in a disabled table and the focus border on the focused cell.
 */
public final class CellStyles {

    private static final CellStyles SHARED = new CellStyles();

    private CellStyles() {
    }

    public static CellStyles shared() {
        return SHARED;
    }

    public final void apply(JComponent cell, boolean enabled, boolean selected, boolean hasFocus,
                            boolean tableHasFocus, boolean alternate) {
        Color background = color("Table.background", Color.WHITE);
        Color foreground = color("Table.foreground", Color.BLACK);
        if (selected) {
            Color selection = color("Table.selectionBackground", Color.BLUE);
            if (tableHasFocus) {
                background = selection;
                foreground = color("Table.selectionForeground", Color.WHITE);
            } else {
                background = ColorUtils.mix(selection, background, 0.6);
            }
        } else if (alternate) {
            background = ColorUtils.mix(background, foreground, 0.04);
        }
        if (!enabled) {
            foreground = ColorUtils.mix(foreground, background, 0.5);
        }
        cell.setOpaque(true);
        cell.setBackground(background);
        cell.setForeground(foreground);
        Border border = null;
        if (hasFocus) {
            border = UIManager.getBorder(selected ? "Table.focusSelectedCellHighlightBorder" : "Table.focusCellHighlightBorder");
            if (border == null) {
                border = UIManager.getBorder("Table.focusCellHighlightBorder");
            }
        }
        cell.setBorder(border != null ? border : BorderFactory.createEmptyBorder(1, 1, 1, 1));
    }

    private static Color color(String key, Color fallback) {
        Color color = UIManager.getColor(key);
        return color != null ? color : fallback;
    }
}
