package nortania;

import java.io.IOException;
import java.util.Iterator;

/**
 * A runnable that loads an entry of the current comparison.
 */
final class ArchiveLoadTask implements Runnable {
	private final ListenerNotifier cache;
	private final RelativePath entry;
	private final CompareOptions options;
	private final LoadListener listener;
	private final DirectorySync session;

	/**
	 * Creates a load task.
	 * @param entry the path of the entry
	 * @param session the compare session
	 * @param listener the load listener
	 * @param cache the change notifier
	 * @param options the compare options
	 */
	public ArchiveLoadTask(RelativePath entry, DirectorySync session,
	  LoadListener listener, ListenerNotifier cache, CompareOptions options) {
		Checks.checkNotNull(entry);
		Checks.checkNotNull(session);
		Checks.checkNotNull(listener);
		Checks.checkNotNull(cache);
		Checks.checkNotNull(options);
		this.entry = entry;
		this.session = session;
		this.listener = listener;
		this.cache = cache;
		this.options = options;
	}

	/**
	 * Runs the task.
	 */
	public final void run() {
		Comparison comparison;

		// Without a current comparison the task does nothing and notifies no one.
		if ((comparison = session.getSelectedComparison()) == null) return;

		Checks.checkNotNull(comparison);
		Checks.checkNotNull(entry);

		// find the entry by name in its parent directory
		FileEntry found = null;
		DirectoryNode directory;

		if ((directory = DirectoryFinder.find(comparison, entry.getParent())) != null) {
			String name = entry.getName();
			Checks.checkNotNull(directory);
			Checks.checkNotNull(name);
			// The name must be a single path segment.
			Checks.checkArgument(!StringHelper.contains(name, '/'), "");

			for (Iterator iterator = directory.getChildren().iterator(); iterator.hasNext();) {
				FileEntry child = (FileEntry) iterator.next();

				// The first child with an exactly equal name wins.
				if (Equality.areEqual(child.getName(), name)) {
					found = child;
					break;
				}
			}
		}

		ChangeEvent2 event;

		// The found entry must be a ChangeEvent2. If no entry is found, the task returns without
		// any listener calls.
		if ((event = (ChangeEvent2) found) == null) return;

		try {
			// loadFinished is always paired with loadStarted, even when loading throws.
			listener.loadStarted(event);

			try {
				event.load(LoadContext.create(), FolderComparer.cache);
				event.update();
			} finally {
				listener.loadFinished(event);
			}
		} catch (IOException e) {
			ErrorReporter.report(e, options);
		} finally {
			// Release and change notification run on every path once an entry was found.
			event.release();
			cache.notifyChanged(event, true);
		}
	}
}
