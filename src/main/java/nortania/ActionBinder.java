package nortania;

import java.util.LinkedHashSet;
import java.util.Set;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Binds actions to the selection of a table: every selection change tells the registered actions,
 * which then update their enabled state.
 */
public final class ActionBinder extends Host implements RemoveRequest {
	private final ComparisonTable table;

	public ActionBinder(ComparisonTable table) {
		this.table = (ComparisonTable) Preconditions.checkNotNull(table);
		table.getSelectionModel().addListSelectionListener(new SelectionForwarder(this));
	}

	public final ComparisonTable getTable() {
		return table;
	}

	/**
	 * @return the object of the single selected row, or null for none or several.
	 */
	public final Object getSelectedItem() {
		return SelectionUtil.singleSelectedObject(table);
	}

	public final Object getItem() {
		return getSelectedItem();
	}

	/**
	 * The objects of all selected rows.
	 */
	public final Set getEntries() {
		return new LinkedHashSet(SelectionUtil.selectedObjects(table));
	}

	/**
	 * Gives the action its id; the action is enabled while this binder is.
	 */
	public final void bind(CommandAction action, ActionId id) {
		Preconditions.checkNotNull(action);
		Preconditions.checkNotNull(id);
		action.setId(id);
		addSource(action);
		action.setEnabled(isEnabled());
	}

	private static final class SelectionForwarder implements ListSelectionListener {
		private final ActionBinder binder;

		SelectionForwarder(ActionBinder binder) {
			this.binder = binder;
		}

		public final void valueChanged(ListSelectionEvent e) {
			if (!e.getValueIsAdjusting()) {
				binder.notifyListeners();
			}
		}
	}
}
