package nortania;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/**
 * The action host of a directory comparison session: its actions work on the rows of the
 * session's file table and are brought up to date whenever the rows or their selection change.
 * Refreshing its view compares the session's folders again.
 */
public final class ViewController extends DirectoryModel {

	private final DirectorySync session;
	private Object selectedItem;

	public ViewController(DirectorySync session) {
		this.session = (DirectorySync) Preconditions.checkNotNull(session);
		final AcceleratorTableView table = getTable();
		final TableListener listener = new TableListener(this);
		table.getSelectionModel().addListSelectionListener(listener);
		table.getModel().addTableModelListener(listener);
	}

	public final AcceleratorTableView getTable() {
		return session.getTreeTableView().getTable();
	}

	public final DirectorySync getSession() {
		return session;
	}

	public final Updatable getView() {
		return new Rescan(session);
	}

	/**
	 * The value of the item (e.g. the profile) the session shows; for an item without a value, the
	 * session's profile. Null while nothing is shown.
	 */
	public final Object getSelectedItem() {
		return selectedItem != null ? selectedItem : DirectorySync.accessProject(session);
	}

	/**
	 * Makes the item with the value the one the session shows; null while none is.
	 */
	public final void nodeFor(Object value) {
		selectedItem = value;
		reload();
	}

	/**
	 * Compares the session's folders again.
	 */
	private static final class Rescan implements Updatable {
		private final DirectorySync session;

		Rescan(DirectorySync session) {
			this.session = session;
		}

		public final void refresh() {
			// A stopped comparison forgot its roots; the profile gives them again.
			final SyncProfile profile = DirectorySync.accessProject(session);
			if (session.getLeftFile() == null && profile != null) {
				session.openProfile(profile);
				return;
			}
			session.scheduleCompare();
		}
	}

	private static final class TableListener implements ListSelectionListener, TableModelListener {
		private final ViewController controller;

		TableListener(ViewController controller) {
			this.controller = controller;
		}

		public final void valueChanged(ListSelectionEvent e) {
			if (!e.getValueIsAdjusting()) {
				controller.reload();
			}
		}

		public final void tableChanged(TableModelEvent e) {
			controller.reload();
		}
	}
}
