package nortania;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The host of the actions of a directory compare window: they work on the rows of its file table
 * and are enabled while the model is active and modifiable (not while a comparison runs).
 */
public abstract class DirectoryModel extends TaskHost {

	private boolean active;
	private boolean modifiable = true;

	protected DirectoryModel() {
	}

	/**
	 * The table of the compared files.
	 */
	public abstract AcceleratorTableView getTable();

	/**
	 * The comparison session whose rows the table shows.
	 */
	public abstract DirectorySync getSession();

	public final boolean isActive() {
		return active;
	}

	public final void setActive(boolean active) {
		this.active = active;
		setEnabled(active && modifiable);
	}

	/**
	 * While not modifiable, e.g. while a comparison runs, all actions are disabled.
	 */
	public final void setModifiable(boolean modifiable) {
		this.modifiable = modifiable;
		setEnabled(active && modifiable);
	}

	/**
	 * All rows of the file table, in table order.
	 */
	public final List getRows() {
		final AcceleratorTable model = (AcceleratorTable) getTable().getModel();
		return model.getItems();
	}

	/**
	 * The compared files of the selected rows, in table order.
	 */
	public final List getSelectedRows() {
		final List rows = new ArrayList();
		for (final Iterator it = TableSelection.selectedObjects(getTable()).iterator(); it.hasNext();) {
			final Object row = it.next();
			if (row instanceof ChangeEvent2) {
				rows.add(row);
			}
		}
		return rows;
	}

	/**
	 * The compared file of the single selected row, or null if not exactly one row is selected.
	 */
	public final ChangeEvent2 getSelectedRow() {
		final Object row = TableSelection.singleSelectedObject(getTable());
		return row instanceof ChangeEvent2 ? (ChangeEvent2) row : null;
	}

	/**
	 * Selects the given rows of the file table.
	 */
	public final void selectRows(List rows) {
		TableSelection.selectObjects(getTable(), rows);
	}
}
