package nortania;

import java.util.List;

/**
 * Host of the actions that work on the selected rows of a table.
 */
public abstract class RowActionSource extends Host {

	/**
	 * The part of a view that holds the row model.
	 */
	public interface Pane {

		RowModelBase getTable();
	}

	protected RowActionSource() {
	}

	public abstract Pane getPane();

	public abstract boolean hasSelection();

	/**
	 * The row objects of the selected rows.
	 */
	public abstract List getSelectedRows();
}
