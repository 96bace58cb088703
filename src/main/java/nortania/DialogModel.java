package nortania;

/**
 * The state of the setup wizard: its background tasks and whether it was finished.
 */
public final class DialogModel extends WizardModel {
	private boolean finished;

	public DialogModel() {
	}

	/**
	 * Marks the wizard as finished: a license file has been written or chosen.
	 */
	public final synchronized void finish() {
		finished = true;
	}

	public final synchronized boolean isFinished() {
		return finished;
	}
}
