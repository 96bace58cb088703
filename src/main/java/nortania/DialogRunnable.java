package nortania;

/**
 * Runs a dialog through its runner on the event thread.
 */
final class DialogRunnable implements Runnable {

	private final WindowTaskRunner runner;
	private final DialogContent content;

	DialogRunnable(WindowTaskRunner runner, DialogContent content) {
		this.runner = runner;
		this.content = content;
	}

	public final void run() {
		runner.execute(content);
	}
}
