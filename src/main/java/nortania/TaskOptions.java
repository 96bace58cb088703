package nortania;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The planned file operations of one synchronization: each source file is copied over its target,
 * and a target whose source does not exist is deleted. createTask gives the task that performs
 * them.
 */
public final class TaskOptions {
	private final File targetRoot;
	private final AppContext context;
	private final Runnable onFinished;
	private final List sources = new ArrayList();
	private final List targets = new ArrayList();

	/**
	 * @param targetRoot the directory below which empty directories may be pruned
	 * @param context    the context for the error report
	 * @param onFinished runs on the event thread once the task is done, e.g. to refresh the view
	 */
	public TaskOptions(File targetRoot, AppContext context, Runnable onFinished) {
		this.targetRoot = (File) Preconditions.checkNotNull(targetRoot);
		this.context = (AppContext) Preconditions.checkNotNull(context);
		this.onFinished = (Runnable) Preconditions.checkNotNull(onFinished);
	}

	public final void add(File source, File target) {
		Preconditions.checkNotNull(source);
		Preconditions.checkNotNull(target);
		sources.add(source);
		targets.add(target);
	}

	public final boolean isEmpty() {
		return sources.isEmpty();
	}

	/**
	 * The number of operations that copy a file or directory.
	 */
	public final int getCopyCount() {
		int count = 0;
		for (Iterator it = sources.iterator(); it.hasNext();) {
			if (((File) it.next()).exists()) {
				count++;
			}
		}
		return count;
	}

	/**
	 * The number of operations that delete an existing target.
	 */
	public final int getDeleteCount() {
		int count = 0;
		for (int i = 0; i < sources.size(); i++) {
			if (!((File) sources.get(i)).exists() && ((File) targets.get(i)).exists()) {
				count++;
			}
		}
		return count;
	}

	/**
	 * The task performs the operations when run; it may run on any thread.
	 */
	public final Runnable createTask(boolean prune, boolean addRemoveEmpty, ListenerNotifier notifier) {
		return new Synchronizer(this, prune, addRemoveEmpty);
	}

	private static final class Synchronizer implements Runnable {
		private final TaskOptions options;
		private final boolean prune;
		private final boolean addRemoveEmpty;
		private final List errors = new ArrayList();
		// The directory of each deleted target, mapped to the same directory of the source.
		private final Map deletedFrom = new LinkedHashMap();

		Synchronizer(TaskOptions options, boolean prune, boolean addRemoveEmpty) {
			this.options = options;
			this.prune = prune;
			this.addRemoveEmpty = addRemoveEmpty;
		}

		public final void run() {
			for (int i = 0; i < options.sources.size(); i++) {
				final File source = (File) options.sources.get(i);
				final File target = (File) options.targets.get(i);
				if (source.isDirectory()) {
					copyDirectory(source, target);
				} else if (source.isFile()) {
					copyFile(source, target);
				} else if (target.exists()) {
					delete(target);
					deletedFrom.put(target.getParentFile(), source.getParentFile());
				}
			}
			if (prune) {
				for (Iterator it = deletedFrom.entrySet().iterator(); it.hasNext();) {
					final Map.Entry entry = (Map.Entry) it.next();
					pruneEmpty((File) entry.getKey(), (File) entry.getValue());
				}
			}
			EdtUtils.runOnEdt(new Finisher(options, errors));
		}

		private void copyFile(File source, File target) {
			if (target.isDirectory()) {
				errors.add("Can't replace the directory " + target + " by a file.");
				return;
			}
			final File parent = target.getParentFile();
			if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
				errors.add("Can't create the directory " + parent + ".");
				return;
			}
			try {
				FileCopier.copy(source, target);
				target.setLastModified(source.lastModified());
			} catch (IOException e) {
				errors.add("Can't copy " + source + " to " + target + ": " + e.getMessage());
			}
		}

		/**
		 * Empty directories are created only with addRemoveEmpty.
		 */
		private void copyDirectory(File source, File target) {
			if (target.isFile()) {
				errors.add("Can't replace the file " + target + " by a directory.");
				return;
			}
			final List children = FileCopier.listFiles(source);
			if (children.isEmpty() && !addRemoveEmpty) {
				return;
			}
			if (!target.isDirectory() && !target.mkdirs()) {
				errors.add("Can't create the directory " + target + ".");
				return;
			}
			for (Iterator it = children.iterator(); it.hasNext();) {
				final File child = (File) it.next();
				final File childTarget = new File(target, child.getName());
				if (child.isDirectory()) {
					copyDirectory(child, childTarget);
				} else {
					copyFile(child, childTarget);
				}
			}
		}

		private void delete(File target) {
			if (target.isDirectory()) {
				for (Iterator it = FileCopier.listFiles(target).iterator(); it.hasNext();) {
					delete((File) it.next());
				}
			}
			if (!target.delete()) {
				errors.add("Can't delete " + target + ".");
			}
		}

		/**
		 * Deletes the directory and its parents up to the target root as long as they are empty.
		 * With addRemoveEmpty, a directory the source has stays, and one it lacks goes with its
		 * empty subdirectories.
		 */
		private void pruneEmpty(File directory, File source) {
			final File root = options.targetRoot.getAbsoluteFile();
			for (File dir = directory, from = source; dir != null && from != null && dir.isDirectory();
					dir = dir.getParentFile(), from = from.getParentFile()) {
				if (dir.getAbsoluteFile().equals(root)
						|| (addRemoveEmpty ? from.isDirectory() || SyncAction.holdsFile(dir) : !FileCopier.listFiles(dir).isEmpty())) {
					return;
				}
				for (Iterator it = FileCopier.listFiles(dir).iterator(); it.hasNext();) {
					delete((File) it.next());
				}
				if (!dir.delete()) {
					return;
				}
			}
		}
	}

	private static final class Finisher implements Runnable {
		private final TaskOptions options;
		private final List errors;

		Finisher(TaskOptions options, List errors) {
			this.options = options;
			this.errors = errors;
		}

		public final void run() {
			if (!errors.isEmpty()) {
				final StringBuffer details = new StringBuffer();
				for (Iterator it = errors.iterator(); it.hasNext();) {
					details.append(it.next()).append('\n');
				}
				Dialogs.showError("Synchronize", errors.size() + " of the file operations failed.",
					details.toString(), options.context);
			}
			options.onFinished.run();
		}
	}
}
