package nortania;

import java.awt.Window;

/**
 * Runs on the event thread when the task of a BackgroundTaskPanel has ended: enables the
 * navigation again and shows the page in place of the progress panel, once per task.
 */
final class BackgroundTaskUpdater implements Runnable {
	private final BackgroundTaskPanel panel;

	BackgroundTaskUpdater(final BackgroundTaskPanel panel) {
		this.panel = (BackgroundTaskPanel) Preconditions.checkNotNull(panel);
	}

	public final void run() {
		if (BackgroundTaskPanel.isDismissed(panel)) {
			return;
		}
		BackgroundTaskPanel.markDismissed(panel, true);
		final WizardPage host = BackgroundTaskPanel.getHost(panel);
		panel.setEnabledState(true);
		host.refresh();
		final Window window = host.getWindow();
		if (panel.isPullIntoView() && window != null && window.isShowing()) {
			window.toFront();
		}
	}
}
