/*
 * Attaches one TableModelListener to a table's current model, then, through a listener on the
 * table's "model" property, moves it from each replaced model to its successor, so the listener
 * follows the table without re-registering.
 */
package nortania;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JTable;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

/**
 * Keeps a table model listener on whatever model a table shows, also after the model is replaced.
 */
public final class TableListeners {

	private TableListeners() {
	}

	public static void install(JTable table, TableModelListener listener) {
		Preconditions.checkNotNull(table);
		Preconditions.checkNotNull(listener);
		table.getModel().addTableModelListener(listener);
		// Registered after the current model was handled, because the property listener only
		// reacts to later replacements.
		table.addPropertyChangeListener("model", new ModelSwitch(listener));
	}

	private static final class ModelSwitch implements PropertyChangeListener {
		private final TableModelListener listener;

		ModelSwitch(TableModelListener listener) {
			this.listener = listener;
		}

		public final void propertyChange(PropertyChangeEvent evt) {
			// The instanceof checks also skip a null old or new value; removing from the old model
			// stops events from a model the table no longer shows.
			if (evt.getOldValue() instanceof TableModel) {
				((TableModel) evt.getOldValue()).removeTableModelListener(listener);
			}
			if (evt.getNewValue() instanceof TableModel) {
				((TableModel) evt.getNewValue()).addTableModelListener(listener);
			}
		}
	}
}
