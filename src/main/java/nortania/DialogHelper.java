package nortania;

/**
 * Shows the dialogs of the program start, before any window is open.
 */
public final class DialogHelper {

	private DialogHelper() {
	}

	/**
	 * Shows the content over the active window and returns the result it was closed with.
	 */
	public static int show(final DialogContent content) {
		return FrameTracker.INSTANCE.getRoot().execute(content);
	}

	/**
	 * Shows the setup wizard and waits until it is closed. True only when it was finished, not
	 * cancelled; a wizard that could not be built (null) counts as cancelled.
	 */
	public static boolean showWizard(final SetupWizard wizard, final DialogModel model) {
		Preconditions.checkNotNull(model);
		if (wizard == null) {
			return false;
		}
		return Dialogs.showDialog(wizard, FrameTracker.INSTANCE.getRoot()) && model.isFinished();
	}
}
