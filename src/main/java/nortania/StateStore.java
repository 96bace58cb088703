package nortania;

import javax.swing.JComponent;

/**
 * The status bar of a directory compare window: a message (e.g. the help of a menu item), the
 * progress of the running task, and the request to stop it. It is enabled while a task runs, so
 * actions on it (Stop) are enabled just then.
 */
public final class StateStore extends ObservableBase implements MessageSink, ProgressListener, Selectable {

	private final ProgressPanel panel = new ProgressPanel(false);
	private JComponent statusBar;
	private volatile boolean stopRequested;

	public StateStore() {
	}

	public final synchronized JComponent getStatusBar() {
		if (statusBar == null) {
			statusBar = panel.getComponent(false);
		}
		return statusBar;
	}

	/**
	 * Shows the message; null shows that the window is ready.
	 */
	public final void report(String message) {
		panel.setStatus(message != null ? message : Messages.getIdleText());
	}

	public final void setStatus(String txt) {
		report(txt);
	}

	public final void setProgress(double current) {
		panel.setProgress(current);
	}

	/**
	 * Whether the running task was asked to stop.
	 */
	public final boolean isSelected() {
		return stopRequested;
	}

	public final void setSelected(boolean flag) {
		stopRequested = flag;
		EdtUtils.runOnEdt(new ActionRunner(this));
	}

	/**
	 * Asks the running task to stop; it stops at its next check.
	 */
	public final void requestStop() {
		setSelected(true);
	}

	/**
	 * A task starts: no stop request yet, no progress.
	 */
	public final void start() {
		stopRequested = false;
		panel.setProgress(0);
		setEnabled(true);
	}

	/**
	 * The task ended, finished or stopped.
	 */
	public final void finish() {
		setEnabled(false);
		panel.setProgress(0);
		panel.setStatus(stopRequested ? "Stopped" : Messages.getIdleText());
	}
}
