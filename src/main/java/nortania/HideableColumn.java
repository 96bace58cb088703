/*
 * Selectable action that toggles one table column between shown and hidden while keeping its
 * approximate place. The hidden state lives in relativePosition: it is negative while the column
 * is shown, and otherwise holds the column's former index as a fraction of the column count.
 */
package nortania;

import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

final class HideableColumn
extends CommandAction {
    private final TableColumn column;
    private float relativePosition;
    private ComparisonTable table;

    private HideableColumn(ComparisonTable comparisonTable, TableColumn tableColumn, byte marker) {
        super();
        this.table = comparisonTable;
        this.column = tableColumn;
        this.setName((String)tableColumn.getHeaderValue());
        this.setSelectable(true);
        this.setSelected(true);
        // Starts out shown. hideColumn later records a non-negative fraction.
        this.relativePosition = -1.0f;
    }

    @Override
    public final void perform() {
        if (this.relativePosition < 0.0f) {
            this.hideColumn();
            return;
        }
        TableColumnModel tableColumnModel = table.getColumnModel();
        tableColumnModel.addColumn(this.column);
        // n already counts the re-added column, which addColumn puts last. Example: a column
        // hidden at index 2 of 5 stores 0.4; once re-added, n is 5 and round(2.0) is 2, so the
        // column moves from index 4 to index 2.
        int n = tableColumnModel.getColumnCount();
        int position = Math.round(this.relativePosition * n);
        // min keeps the target within 0..n-1 when rounding lands on n.
        int targetIndex = Math.min(position, n - 1);
        // Reset before the move so that the next perform hides the column again.
        this.relativePosition = -1.0f;
        tableColumnModel.moveColumn(n - 1, targetIndex);
    }

    final void hideColumn() {
        TableColumnModel tableColumnModel = table.getColumnModel();
        int n = tableColumnModel.getColumnIndex(this.column.getHeaderValue());
        if (n < 0) {
            Preconditions.reportError(new StringBuffer().append("Column ").append(this.column.getHeaderValue()).append(" not found!").toString());
            return;
        }
        // Computed before the removal, while the count still includes this column.
        this.relativePosition = (float)n / (float)tableColumnModel.getColumnCount();
        tableColumnModel.removeColumn(this.column);
    }

    HideableColumn(ComparisonTable comparisonTable, TableColumn tableColumn) {
        this(comparisonTable, tableColumn, (byte) 0);
    }
}
