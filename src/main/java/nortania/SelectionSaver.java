/*
 * Remembers a table's selected row objects and its column anchor and lead indexes, then reapplies
 * them later. Calls must alternate: saving again before a restore fails the check, and restoring
 * clears the saved rows.
 */
package nortania;

import java.util.List;

import javax.swing.ListSelectionModel;

public class SelectionSaver {

    private int anchorIndex;
    private int leadIndex;
    private List savedRows;

    public void saveSelection(AbstractRowModel model) {
        Checks.checkArgument(savedRows == null, "");
        ActionKeys table = model.getActionKeys();
        // Without a table nothing is saved, so the next restore does nothing.
        if (table == null) {
            return;
        }
        ListSelectionModel selectionModel = table.getColumnModel().getSelectionModel();
        if (selectionModel != null) {
            anchorIndex = selectionModel.getAnchorSelectionIndex();
            leadIndex = selectionModel.getLeadSelectionIndex();
        }
        else {
            anchorIndex = -1;
            leadIndex = -1;
        }
        savedRows = SelectionUtil.selectedObjects(table);
    }

    public void restoreSelection(AbstractRowModel model) {
        if (savedRows == null) {
            return;
        }
        ActionKeys table = model.getActionKeys();
        SelectionUtil.selectObjects(table, savedRows);
        ListSelectionModel columnSelectionModel = table.getColumnModel().getSelectionModel();
        // The column selection is reapplied only when both saved indexes are valid.
        if (columnSelectionModel != null && anchorIndex != -1 && leadIndex != -1) {
            columnSelectionModel.setSelectionInterval(anchorIndex, leadIndex);
        }
        savedRows = null;
    }

    SelectionSaver() {
    }
}
