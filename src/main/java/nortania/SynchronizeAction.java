package nortania;

import java.io.File;

/**
 * "Synchronize": makes both sides equal in both directions. For each selected file the newer side
 * (or the only existing one) is copied over the other, after the user confirmed the options.
 */
final class SynchronizeAction extends SyncAction {

	SynchronizeAction(DirectoryModel model, DirectoryViewSettings viewSettings, AppContext context) {
		super(model, "Synchronize", model.getSession(), viewSettings, context);
		model.addSource(this);
	}

	protected final FileLocator createSyncTask() {
		return new NewerLocator();
	}

	/**
	 * The source is the file changed last; when only one side exists, that side.
	 */
	private static final class NewerLocator implements FileLocator {

		public final File getSourceFile(AbstractSourceItem item) {
			return leftIsSource(item) ? item.getPrimaryFile() : item.getSecondaryFile();
		}

		public final File getTargetFile(AbstractSourceItem item) {
			return leftIsSource(item) ? item.getSecondaryFile() : item.getPrimaryFile();
		}

		private static boolean leftIsSource(AbstractSourceItem item) {
			final File left = item.getPrimaryFile();
			final File right = item.getSecondaryFile();
			if (!right.exists()) {
				return true;
			}
			if (!left.exists()) {
				return false;
			}
			return left.lastModified() >= right.lastModified();
		}
	}
}
