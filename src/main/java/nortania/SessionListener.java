package nortania;

import javax.swing.SwingUtilities;

/**
 * Shows a changed compared file in the table of a comparison session: its row is drawn again, so
 * the built changes of the file appear.
 */
public final class SessionListener implements ChangeListener2 {

	private final DirectorySync session;

	public SessionListener(DirectorySync session) {
		this.session = (DirectorySync) Preconditions.checkNotNull(session);
	}

	public final void onSelectionChanged(ChangeEvent2 item, boolean added, boolean quiet) {
		SwingUtilities.invokeLater(new RowUpdate(session, item));
	}

	private static final class RowUpdate implements Runnable {
		private final DirectorySync session;
		private final ChangeEvent2 item;

		RowUpdate(DirectorySync session, ChangeEvent2 item) {
			this.session = session;
			this.item = item;
		}

		public final void run() {
			final AbstractRowModel rows = DirectorySync.accessTableHolder(session).getTableView();
			final int row = rows.getItems().indexOf(item);
			if (row >= 0) {
				rows.fireTableRowsUpdated(row, row);
			}
		}
	}
}
