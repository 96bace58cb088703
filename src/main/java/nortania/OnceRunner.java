/*
 * Dismisses a BackgroundTaskPanel once: unless already dismissed, it marks the panel, blocks its
 * buttons and flushes its host.
 */
package nortania;

final class OnceRunner implements Runnable {
	private BackgroundTaskPanel owner;

	OnceRunner(BackgroundTaskPanel panel) {
		owner = panel;
	}

	public final void run() {
		if (BackgroundTaskPanel.isDismissed(owner)) {
			return;
		}

		BackgroundTaskPanel.markDismissed(owner, true);
		BackgroundTaskPanel.blockButtonsOf(owner);
		BackgroundTaskPanel.getHost(owner).flush();
	}
}
