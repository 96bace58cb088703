package nortania;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.SwingUtilities;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * The table showing an AcceleratorTable: each column is drawn by the model's column description,
 * and a click on the header of a sortable table orders the rows by that column (again: in reverse).
 * The selected rows stay selected when the order changes.
 */
public final class AcceleratorTableView extends ActionKeys {

	AcceleratorTableView(AcceleratorTable model) {
		super(model);
		getTableHeader().addMouseListener(new HeaderClicks(this));
		setShowGrid(false);
	}

	/**
	 * The table of the model: the one the model hands out, or a new one.
	 */
	public static AcceleratorTableView create(AcceleratorTable model) {
		Preconditions.checkNotNull(model);
		if (model.getKeys() instanceof AcceleratorTableView) {
			return (AcceleratorTableView) model.getKeys();
		}
		return new AcceleratorTableView(model);
	}

	/**
	 * Makes sure the model hands out its table.
	 */
	public static void register(AcceleratorTable model) {
		create(model);
	}

	/**
	 * Recreated columns are drawn by their descriptions again. Also called from the JTable
	 * constructor, before the model is an AcceleratorTable.
	 */
	public final void createDefaultColumnsFromModel() {
		super.createDefaultColumnsFromModel();
		if (!(getModel() instanceof AcceleratorTable)) {
			return;
		}
		final AcceleratorTable model = (AcceleratorTable) getModel();
		for (int i = 0; i < getColumnModel().getColumnCount(); i++) {
			final TableColumn column = getColumnModel().getColumn(i);
			final TableCellRenderer renderer = model.getRenderer(column.getModelIndex());
			if (renderer != null) {
				column.setCellRenderer(renderer);
			}
		}
	}

	/**
	 * Orders the rows by the model column, keeping the selection.
	 */
	public final void sortBy(int column, boolean descending) {
		final AcceleratorTable model = (AcceleratorTable) getModel();
		final List selected = TableSelection.selectedObjects(this);
		model.sortBy(column, descending);
		TableSelection.selectObjects(this, selected);
	}

	/**
	 * A left click on a header cell sorts by its column; a second click reverses the order.
	 */
	private static final class HeaderClicks extends MouseAdapter {
		private final AcceleratorTableView table;

		HeaderClicks(AcceleratorTableView table) {
			this.table = table;
		}

		public final void mouseClicked(MouseEvent e) {
			if (!SwingUtilities.isLeftMouseButton(e) || !table.isEnabled()) {
				return;
			}
			final AcceleratorTable model = (AcceleratorTable) table.getModel();
			if (!model.isSortable()) {
				return;
			}
			final int viewColumn = table.getTableHeader().columnAtPoint(e.getPoint());
			if (viewColumn < 0) {
				return;
			}
			final int column = table.convertColumnIndexToModel(viewColumn);
			final boolean descending = column == model.getSortColumn() && !model.isDescending();
			table.sortBy(column, descending);
		}
	}
}
