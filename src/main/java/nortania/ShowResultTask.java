package nortania;

/**
 * Shows the result of a directory comparison in its session, on the event thread: the compared
 * folders in the tree and their files in the table; then the changed lines of the files are built
 * in the background. A null result (a side is no directory) empties the view.
 */
final class ShowResultTask implements Runnable {

	private final CompareListener listener;
	private final ProfileSettings profile;
	private final Comparison comparison;

	ShowResultTask(CompareListener listener, ProfileSettings profile, Comparison comparison) {
		this.listener = (CompareListener) Preconditions.checkNotNull(listener);
		this.profile = (ProfileSettings) Preconditions.checkNotNull(profile);
		this.comparison = comparison;
	}

	public final void run() {
		final DirectorySync session = listener.owner;
		final TreeTableView view = DirectorySync.accessTableHolder(session);
		view.select(comparison);
		session.setTableEnabled(comparison != null);
		if (comparison != null) {
			// files differing only in their line separators are told apart when the profile asks so
			DirectorySync.accessCompareThread(session).scanTree(comparison,
					profile.getFilterSettings().isInspectEOLForChangeOverview());
		}
		DirectorySync.notifyRefreshables(session);
	}
}
