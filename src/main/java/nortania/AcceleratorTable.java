package nortania;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.swing.table.TableCellRenderer;

/**
 * Table model of row objects with one column per column description (a renderer that formats
 * the row object). Every cell holds the row object itself; the column's renderer shows it. A
 * sortable table keeps its rows ordered by the chosen column.
 */
public final class AcceleratorTable extends AbstractRowModel implements RowModel {

	private final List columns;
	private final boolean sortable;
	private List items = new ArrayList();
	private int sortColumn = -1;
	private boolean descending;

	private AcceleratorTable(List columns, boolean sortable) {
		this.columns = Collections.unmodifiableList(new ArrayList(columns));
		this.sortable = sortable;
	}

	/**
	 * The model together with the table showing it, which the model hands out as its keys.
	 */
	public static AcceleratorTable create(List columns, boolean sortable) {
		Preconditions.checkNotNull(columns);
		Preconditions.checkArgument(!columns.isEmpty(), "a table needs a column");
		final AcceleratorTable model = new AcceleratorTable(columns, sortable);
		new AcceleratorTableView(model);
		return model;
	}

	// ---- rows

	public final List getItems() {
		return Collections.unmodifiableList(items);
	}

	/**
	 * Replaces all rows; a sortable table puts them in its order first.
	 */
	public final void setItems(List list) {
		Preconditions.checkNotNull(list);
		final List rows = new ArrayList(list);
		if (sortColumn >= 0) {
			Collections.sort(rows, new ColumnOrder(columns.get(sortColumn), descending));
		}
		items = rows;
		fireTableDataChanged();
	}

	public final List getEntries() {
		return getItems();
	}

	public final void setEntries(List list) {
		setItems(list);
	}

	public final int getItemCount() {
		return items.size();
	}

	public final Object getRow(int row) {
		return items.get(row);
	}

	public final Object getRowObject(int row) {
		return row >= 0 && row < items.size() ? items.get(row) : null;
	}

	public final Object objectAt(int row) {
		return getRowObject(row);
	}

	// ---- columns

	public final int getColumnCount() {
		return columns.size();
	}

	public final String getColumnName(int column) {
		return titleOf(columns.get(column));
	}

	/**
	 * Every cell holds its row object.
	 */
	public final Object getValueAt(int row, int column) {
		return getRowObject(row);
	}

	public final TableCellRenderer getRenderer(int column) {
		final Object description = columns.get(column);
		return description instanceof TableCellRenderer ? (TableCellRenderer) description : null;
	}

	public final boolean isSortable() {
		return sortable;
	}

	public final int getSortColumn() {
		return sortColumn;
	}

	public final boolean isDescending() {
		return descending;
	}

	/**
	 * Orders the rows by the column; nothing happens for a table that is not sortable.
	 */
	public final void sortBy(int column, boolean descendingOrder) {
		Preconditions.checkArgument(column >= 0 && column < columns.size(), "");
		if (!sortable) {
			return;
		}
		sortColumn = column;
		descending = descendingOrder;
		setItems(items);
	}

	private static String titleOf(Object description) {
		if (description instanceof CellRendererProvider) {
			return ((CellRendererProvider) description).getTitle();
		}
		if (description instanceof AbstractObjectModel) {
			return ((AbstractObjectModel) description).getName();
		}
		return String.valueOf(description);
	}

	/**
	 * The order of rows by a column description.
	 */
	private static final class ColumnOrder implements Comparator {
		private final Object description;
		private final boolean descending;

		ColumnOrder(Object description, boolean descending) {
			this.description = description;
			this.descending = descending;
		}

		public final int compare(Object o1, Object o2) {
			if (description instanceof ColumnRendererBase) {
				return ((ColumnRendererBase) description).compare3(o1, o2, descending);
			}
			if (description instanceof AbstractObjectModel) {
				return ((AbstractObjectModel) description).compare(o1, o2, descending);
			}
			return KeyStrokes.applyOrder(KeyStrokes.compare(o1 == null ? null : String.valueOf(o1),
					o2 == null ? null : String.valueOf(o2)), descending);
		}
	}
}
