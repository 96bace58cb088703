/*
 * Base for list-backed row models: the row count always equals getItemCount, and register and
 * unregister hand this model to one SelectionSaver owned by the instance.
 */
package nortania;

import java.util.List;

public abstract class AbstractRowModel extends RowModelBase {
    public abstract List getItems();

    public abstract void setItems(List list);

    public abstract int getItemCount();

    private SelectionSaver observers = new SelectionSaver();

    protected AbstractRowModel() {
    }

    /**
     * Final, so subclasses control the row count only through getItemCount.
     */
    public final int getRowCount() {
        int count;
        count = getItemCount();
        return count;
    }

    public final void register() {
        this.observers.saveSelection(this);
    }

    public final void unregister() {
        this.observers.restoreSelection(this);
    }
}
