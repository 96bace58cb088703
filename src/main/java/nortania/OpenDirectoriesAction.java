package nortania;

/**
 * "Compare Directories": asks for the left and right directory and compares them in the window as
 * their profile (a stored profile of the pair, else an unnamed one).
 */
final class OpenDirectoriesAction extends CommandAction {

	private final ComparisonController controller;
	private final DirectoryCompareFrame frame;

	OpenDirectoriesAction(ComparisonController controller, DirectoryCompareFrame frame) {
		this.controller = (ComparisonController) Preconditions.checkNotNull(controller);
		this.frame = (DirectoryCompareFrame) Preconditions.checkNotNull(frame);
	}

	public final void perform() {
		final DirectorySync session = frame.getCompareSession();
		final SyncProfile pair = SyncProfile.create(null, session.getLeftFile(), session.getRightFile(), null);
		if (Dialogs.showDialog(new DirectoryDialog(pair, frame.getSessionTracker()), frame.getSessionTracker())) {
			// The pair the window shows keeps its own profile, as on Reload.
			SyncProfile profile = DirectorySync.accessProject(session);
			if (profile == null || !KeyStrokes.equal(pair.getLeftFile(), session.getLeftFile())
					|| !KeyStrokes.equal(pair.getRightFile(), session.getRightFile())) {
				profile = controller.getProfileStore().findOrCreateProject(pair.getLeftFile(), pair.getRightFile(),
						controller.getSettings().getDirectoryCompare().getDefaultProfileSettings());
			}
			controller.openProfile(frame, profile);
		}
	}
}
