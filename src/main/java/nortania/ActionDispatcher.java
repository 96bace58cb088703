package nortania;

import java.io.File;

/**
 * Opens the first window on the event thread: for the paths of the command line a file compare
 * (two files), a directory compare (two directories) or a three-way merge (three files); without
 * paths an empty directory compare window, from which the other compares are started.
 */
final class ActionDispatcher implements Runnable {
	private final AppStarter starter;
	private final ComparisonController controller;

	ActionDispatcher(final AppStarter starter, final ComparisonController controller) {
		this.starter = (AppStarter) Preconditions.checkNotNull(starter);
		this.controller = (ComparisonController) Preconditions.checkNotNull(controller);
	}

	public final void run() {
		final File[] paths = AppStarter.getApplication(starter).getPaths();
		if (paths.length == 2 && paths[0].isDirectory() && paths[1].isDirectory()) {
			controller.openDirectoryCompare(paths[0], paths[1]);
		}
		else if (paths.length == 2 && paths[0].isFile() && paths[1].isFile()) {
			controller.openCompare(paths[0], paths[1]);
		}
		else if (paths.length == 3 && paths[0].isFile() && paths[1].isFile() && paths[2].isFile()) {
			// Like the "3-Way Merge" dialog, a command-line merge goes to the recent merges.
			controller.getRecentFiles().addMergeEntryWithBase(paths[0], paths[1], paths[2],
					controller.getSettings().getMaxHistoryEntries());
			controller.openMerge(paths[0], paths[1], paths[2]);
		}
		else {
			final DirectoryCompareFrame frame = controller.openDirectoryCompare(null, null);
			if (paths.length > 0) {
				Dialogs.showError("Invalid Arguments", "The given paths cannot be compared.",
						new StringBuffer().append("Give two existing files or two existing directories to compare, or three existing files to merge:\n")
								.append(describe(paths)).toString(), frame.getSessionTracker());
			}
		}
	}

	private static String describe(final File[] paths) {
		final StringBuffer text = new StringBuffer();
		for (int i = 0; i < paths.length; i++) {
			if (i > 0) {
				text.append('\n');
			}
			text.append(paths[i].getPath());
			text.append(paths[i].isDirectory() ? " (directory)" : paths[i].isFile() ? " (file)" : " (not found)");
		}
		return text.toString();
	}
}
