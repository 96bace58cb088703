package nortania;

import javax.swing.table.AbstractTableModel;

/**
 * Table model of row objects that knows the table showing it. The table registers itself when the
 * model is set on it.
 */
public abstract class RowModelBase extends AbstractTableModel {

    private ActionKeys keys;

    protected RowModelBase() {
    }

    /**
     * The table showing this model, or null while there is none.
     */
    public final ActionKeys getKeys() {
        return keys;
    }

    public final ActionKeys getActionKeys() {
        return keys;
    }

    /**
     * Number of rows.
     */
    public final int size() {
        return getRowCount();
    }

    static void setKeys(RowModelBase model, ActionKeys keys) {
        model.keys = keys;
    }
}
