package nortania;

import java.io.File;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * "Synchronize": makes both sides equal in both directions. Of the selected files, those changed
 * on exactly one side after the checkpoint date are copied from that side over the other, after
 * the user confirmed the options; the date can be stored as the checkpoint of the profile.
 */
final class SynchronizeAction extends SyncAction {

	private final DirectorySync session;
	private final DirectoryViewSettings viewSettings;
	private final AppContext context;
	private final ProjectStore profiles;

	SynchronizeAction(DirectoryModel model, DirectoryViewSettings viewSettings, AppContext context,
			ProjectStore profiles) {
		super(model, "Synchronize", model.getSession(), viewSettings, context);
		this.session = model.getSession();
		this.viewSettings = viewSettings;
		this.context = context;
		this.profiles = (ProjectStore) Preconditions.checkNotNull(profiles);
		model.addSource(this);
	}

	public final void perform() {
		final List items = getSelectedItems();
		if (items.isEmpty()) {
			Dialogs.showInfo(getName(), "Please select the files to synchronize.", null, context);
			return;
		}
		// Only a stored (named) profile keeps a checkpoint.
		final SyncProfile profile = DirectorySync.accessProject(session);
		final CheckPoint checkPoint = profile != null && profile.getName() != null ? profile.getSynchronizeConfig()
				: null;
		final PruneOptionsPanel panel = new PruneOptionsPanel(context);
		panel.load(items, checkPoint, viewSettings);
		if (!Dialogs.confirm(panel, context)) {
			return;
		}
		final Date syncDate = new Date();
		final FileLocator locator = createSyncTask();
		final TaskOptions options = new TaskOptions(session.getRightFile(), context, new SyncAction.CompareScheduler(session));
		for (Iterator it = panel.getSelectedItems().iterator(); it.hasNext();) {
			final AbstractSourceItem item = ((ModifiedDateEntry) it.next()).getDiff();
			options.add(locator.getSourceFile(item), locator.getTargetFile(item));
		}
		viewSettings.setPruneEmptyDirectories(panel.isPruneSelected());
		if (checkPoint != null && panel.isStoreSelected()) {
			checkPoint.setDate(syncDate);
			profiles.save();
		}
		final Thread worker = new Thread(options.createTask(panel.isPruneSelected(), false, null), "Synchronize");
		worker.setDaemon(true);
		worker.start();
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
