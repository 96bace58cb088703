package nortania;

/**
 * Shows a status text on the panel's label; null shows the idle text.
 */
final class StatusUpdate implements Runnable {

	private final ProgressPanel panel;
	private final String status;

	StatusUpdate(ProgressPanel panel, String status) {
		this.panel = panel;
		this.status = status;
	}

	public final void run() {
		ProgressPanel.accessStatusLabel(panel).setText(status != null ? status : Messages.getIdleText());
	}
}
