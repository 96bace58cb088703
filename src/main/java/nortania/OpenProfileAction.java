package nortania;

/**
 * "Open Profile": lists the stored profiles; the chosen one is compared in the window.
 */
final class OpenProfileAction extends CommandAction {

	private final ComparisonController controller;
	private final DirectoryCompareFrame frame;

	OpenProfileAction(ComparisonController controller, DirectoryCompareFrame frame) {
		this.controller = (ComparisonController) Preconditions.checkNotNull(controller);
		this.frame = (DirectoryCompareFrame) Preconditions.checkNotNull(frame);
	}

	public final void perform() {
		final SyncFrame profiles = new SyncFrame(controller.getProfileStore(), frame.getSessionTracker(),
				new Opener(controller, frame));
		profiles.setLocationRelativeTo(frame);
		profiles.setVisible(true);
	}

	/**
	 * Opens the profile chosen in the list in the window.
	 */
	static final class Opener {
		private final ComparisonController controller;
		private final DirectoryCompareFrame frame;

		Opener(ComparisonController controller, DirectoryCompareFrame frame) {
			this.controller = controller;
			this.frame = frame;
		}

		final void open(SyncProfile profile) {
			controller.openProfile(frame, profile);
		}
	}
}
