package nortania;

/**
 * Asks the running task of the panel to stop, then lets the panel disable the stop button.
 */
final class StopAction extends CommandAction {

	private final ProgressPanel panel;

	StopAction(ProgressPanel panel) {
		this.panel = panel;
	}

	public final void perform() {
		ProgressPanel.triggerSelection(panel);
		panel.refreshBusy();
	}
}
