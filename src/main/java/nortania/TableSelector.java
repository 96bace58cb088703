package nortania;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

/**
 * Keeps a row selected in a table: after a model change that leaves no row selected, the first
 * row is selected. The check runs after the table itself has handled the change.
 */
public final class TableSelector implements Runnable {

    private final JTable table;
    private boolean posted;

    public TableSelector(JTable table) {
        Preconditions.checkNotNull(table);
        this.table = table;
        table.getModel().addTableModelListener(new TableChangeListener(this));
    }

    final void onTableChanged() {
        if (!posted) {
            posted = true;
            SwingUtilities.invokeLater(this);
        }
    }

    public final void run() {
        posted = false;
        if (table.getRowCount() > 0 && table.getSelectedRow() < 0) {
            table.getSelectionModel().setSelectionInterval(0, 0);
        }
    }
}
