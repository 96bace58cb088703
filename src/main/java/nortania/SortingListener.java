package nortania;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/**
 * Orders the rows of a table that no column orders: when its rows are replaced, they are put in
 * the order of their labels (numbers in them by value), keeping the selected rows selected.
 */
public final class SortingListener implements TableModelListener {

	private final AcceleratorTableView table;
	private final boolean descending;
	private final Ordering labels;
	private boolean sorting;

	public SortingListener(TreeTableView view, AcceleratorTableView table, boolean descending, Ordering labels) {
		Preconditions.checkNotNull(view);
		this.table = (AcceleratorTableView) Preconditions.checkNotNull(table);
		this.descending = descending;
		this.labels = (Ordering) Preconditions.checkNotNull(labels);
	}

	public final void tableChanged(TableModelEvent e) {
		// Only a change of all rows (setItems) is ordered; the reordering fires one itself.
		if (sorting || e.getFirstRow() != TableModelEvent.HEADER_ROW && e.getLastRow() != Integer.MAX_VALUE) {
			return;
		}
		if (!(table.getModel() instanceof AcceleratorTable)) {
			return;
		}
		final AcceleratorTable model = (AcceleratorTable) table.getModel();
		if (model.getSortColumn() >= 0 || model.getItemCount() < 2) {
			return;
		}
		final List rows = new ArrayList(model.getItems());
		Collections.sort(rows, new LabelOrder(labels, descending));
		if (rows.equals(model.getItems())) {
			return;
		}
		sorting = true;
		try {
			final List selected = TableSelection.selectedObjects(table);
			model.setItems(rows);
			TableSelection.selectObjects(table, selected);
		} finally {
			sorting = false;
		}
	}

	private static final class LabelOrder implements Comparator {
		private final Ordering labels;
		private final boolean descending;

		LabelOrder(Ordering labels, boolean descending) {
			this.labels = labels;
			this.descending = descending;
		}

		public final int compare(Object o1, Object o2) {
			final int order = NaturalOrder.compareNames(labels.format(o1), labels.format(o2));
			return descending ? -order : order;
		}
	}
}
