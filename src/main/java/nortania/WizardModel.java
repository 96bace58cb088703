package nortania;

/**
 * Runs the background tasks of a wizard, one at a time, and tells whether one is running.
 */
public class WizardModel {
	private static final Logger2 LOG = LoggerFactory.getLogger("nortania.wizard");

	private Thread task;

	public WizardModel() {
	}

	public final synchronized boolean isBusy() {
		return task != null;
	}

	/**
	 * Starts the task in a thread of the given name; a second task while one runs is refused.
	 */
	final synchronized void startTask(final String name, final Runnable runnable) {
		Preconditions.checkNotNull(runnable);
		Preconditions.checkState(task == null, "A wizard task is running already.");
		task = new Thread(new TaskEnd(this, runnable), name);
		task.setDaemon(true);
		task.start();
	}

	private synchronized void taskEnded() {
		task = null;
	}

	private static final class TaskEnd implements Runnable {
		private final WizardModel model;
		private final Runnable runnable;

		TaskEnd(final WizardModel model, final Runnable runnable) {
			this.model = model;
			this.runnable = runnable;
		}

		public final void run() {
			try {
				runnable.run();
			} catch (RuntimeException e) {
				LOG.error("Wizard task failed", e);
			} finally {
				model.taskEnded();
			}
		}
	}
}
