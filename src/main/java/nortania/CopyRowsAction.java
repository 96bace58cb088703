/*
 * Action that copies table rows to the system clipboard as text, with cells separated by tabs and
 * rows by newlines; it is enabled only while the source reports a selection with at least one row.
 */
package nortania;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.io.IOException;
import java.io.StringWriter;

final class CopyRowsAction extends AbstractAction2 {

    public CopyRowsAction(RowActionSource source) {
        super(source);
        source.register(this);
    }

    protected final void performAction(ObservableBase observable) {
        RowActionSource source = (RowActionSource)observable;
        ActionKeys table = source.getPane().getTable().getKeys();
        Checks.checkNotNull(table);
        TableWriter writer = new TableWriter(table, "\t", "\n");
        StringWriter text = new StringWriter();
        try {
            // The flag is true only when at least one table row is selected.
            writer.write(text, table.getSelectedRowCount() > 0);
        }
        catch (IOException e) {
            // writing into a StringWriter does not fail
        }
        StringSelection selection = new StringSelection(text.toString());
        // The same StringSelection serves as both the clipboard contents and its owner.
        Toolkit.getDefaultToolkit().getSystemClipboard().setContents(selection, selection);
    }

    protected final boolean isActionEnabled(ObservableBase observable) {
        RowActionSource source = (RowActionSource)observable;
        return source.hasSelection() && source.getSelectedRows().size() > 0;
    }
}
