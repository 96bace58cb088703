/*
 * Creates a directory under the directory selected in the file tree panel, then shows the new
 * directory in that panel. The constructor registers the action with the selection tracker, and
 * isActionEnabled allows it only for a selected file that is a directory.
 */
package nortania;

import java.io.File;

/**
 * Creates a new directory in the selected directory of the chooser tree and shows it. Enabled
 * while a single directory is selected.
 */
final class BrowseAction extends AbstractAction2 {

	private final FileTreePanel panel;
	private final AppContext context;

	BrowseAction(FileTreePanel panel, AppContext context, TreeSelectionTracker selection) {
		super(selection);
		this.panel = (FileTreePanel) Preconditions.checkNotNull(panel);
		this.context = (AppContext) Preconditions.checkNotNull(context);
		setName("New Directory");
		setShortDescription("Create a new directory in the selected one.");
		selection.addTask(this);
	}

	protected final void performAction(ObservableBase source) {
		final File parent = panel.getSelectedFile();
		// With nothing selected, the action ends without any message.
		if (parent == null) {
			return;
		}
		final String name = Dialogs.askString("New Directory", "New Directory", context);
		// A cancelled or blank name does nothing, and the name is trimmed, so "  docs " creates
		// "docs".
		if (name == null || name.trim().length() == 0) {
			return;
		}
		final File directory = new File(parent, name.trim());
		// An existing entry of that name is reported as an error rather than reused, as is a
		// failed mkdir.
		if (directory.exists() || !directory.mkdir()) {
			Dialogs.showError("New Directory", "The directory '" + directory.getAbsolutePath() + "' could not be created.",
					null, context);
			return;
		}
		panel.setFile(directory);
	}

	protected final boolean isActionEnabled(ObservableBase source) {
		final File file = panel.getSelectedFile();
		return file != null && file.isDirectory();
	}
}
