package nortania;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.io.IOException;
import java.io.StringWriter;

final class CopyRowsAction extends AbstractAction2 {

    public CopyRowsAction(RowActionSource s) {
        super(s);
        s.register(this);
    }

    protected final void performAction(ObservableBase w) {
        RowActionSource s = (RowActionSource)w;
        ActionKeys table = s.getPane().getTable().getKeys();
        Checks.checkNotNull(table);
        // Cells are separated by tabs and rows by newlines.
        TableWriter o = new TableWriter(table, "\t", "\n");
        StringWriter u = new StringWriter();
        try {
            o.write(u, table.getSelectedRowCount() > 0);
        }
        catch (IOException e) {
            // writing into a StringWriter does not fail
        }
        StringSelection c = new StringSelection(u.toString());
        // The StringSelection is both the contents and the clipboard owner.
        Toolkit.getDefaultToolkit().getSystemClipboard().setContents(c, c);
    }

    protected final boolean isActionEnabled(ObservableBase w) {
        RowActionSource s = (RowActionSource)w;
        // Copying is available only when at least one row is selected.
        return s.hasSelection() && s.getSelectedRows().size() > 0;
    }
}
