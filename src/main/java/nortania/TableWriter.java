package nortania;

import java.awt.Component;
import java.io.IOException;
import java.io.Writer;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Writes the rows of a table as text, cell by cell in view column order. A cell's text is what its
 * renderer shows when that is a label, otherwise the cell value's string.
 */
public final class TableWriter {

    private final JTable table;
    private final String cellSeparator;
    private final String rowSeparator;

    public TableWriter(JTable table, String cellSeparator, String rowSeparator) {
        Preconditions.checkNotNull(table);
        Preconditions.checkNotNull(cellSeparator);
        Preconditions.checkNotNull(rowSeparator);
        this.table = table;
        this.cellSeparator = cellSeparator;
        this.rowSeparator = rowSeparator;
    }

    /**
     * Writes the selected rows, or every row; each row ends with the row separator.
     */
    public final void write(Writer out, boolean selectedOnly) throws IOException {
        int[] rows;
        if (selectedOnly) {
            rows = table.getSelectedRows();
        } else {
            rows = new int[table.getRowCount()];
            for (int i = 0; i < rows.length; i++) {
                rows[i] = i;
            }
        }
        for (int i = 0; i < rows.length; i++) {
            for (int column = 0; column < table.getColumnCount(); column++) {
                if (column > 0) {
                    out.write(cellSeparator);
                }
                out.write(cellText(rows[i], column));
            }
            out.write(rowSeparator);
        }
    }

    private String cellText(int row, int column) {
        Object value = table.getValueAt(row, column);
        TableCellRenderer renderer = table.getCellRenderer(row, column);
        Component component = renderer.getTableCellRendererComponent(table, value, false, false, row, column);
        if (component instanceof JLabel) {
            String text = ((JLabel) component).getText();
            return text != null ? text : "";
        }
        return value != null ? String.valueOf(value) : "";
    }
}
