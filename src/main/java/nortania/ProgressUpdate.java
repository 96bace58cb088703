package nortania;

/**
 * Shows a 0 to 1 progress value on the panel's bar as a percentage. NaN means unknown progress.
 */
final class ProgressUpdate implements Runnable {

	private final ProgressPanel panel;
	private final double progress;

	ProgressUpdate(ProgressPanel panel, double progress) {
		this.panel = panel;
		this.progress = progress;
	}

	public final void run() {
		final javax.swing.JProgressBar bar = ProgressPanel.accessProgressBar(panel);
		if (Double.isNaN(progress)) {
			bar.setIndeterminate(true);
			return;
		}
		bar.setIndeterminate(false);
		final double clamped = Math.max(0.0D, Math.min(1.0D, progress));
		bar.setValue((int) (clamped * 100D));
	}
}
