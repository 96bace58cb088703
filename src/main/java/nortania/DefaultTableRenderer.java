package nortania;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Table cell renderer showing a value's display text and icon, styled by CellStyles with
 * alternating row backgrounds.
 */
public final class DefaultTableRenderer extends DefaultTableCellRenderer {

    public DefaultTableRenderer() {
    }

    public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                                                         boolean hasFocus, int row, int column) {
        setFont(table.getFont());
        setText(UiUtils.textOf(value));
        setIcon(UiUtils.iconOf(value));
        CellStyles.shared().apply(this, table.isEnabled(), isSelected, hasFocus, table.hasFocus(), (row & 1) == 1);
        return this;
    }
}
