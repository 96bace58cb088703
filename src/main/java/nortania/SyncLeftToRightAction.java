package nortania;

import java.io.File;

/**
 * "Synchronize Left to Right": adds, updates and removes right files of the selected rows to make
 * them equal to the left files.
 */
final class SyncLeftToRightAction extends SyncAction {

	SyncLeftToRightAction(ObservableBase model, DirectorySync session, DirectoryViewSettings settings,
			AppContext context) {
		super(model, "Synchronize Left to Right", session, settings, context);
		model.addSource(this);
	}

	protected final FileLocator createSyncTask() {
		return new LeftToRight();
	}

	/**
	 * The left (primary) file is copied onto the right (secondary) one.
	 */
	private static final class LeftToRight implements FileLocator {
		public final File getSourceFile(AbstractSourceItem item) {
			return item.getPrimaryFile();
		}

		public final File getTargetFile(AbstractSourceItem item) {
			return item.getSecondaryFile();
		}
	}
}
