package nortania;

/**
 * Runs the tasks of a directory compare window: one after the other in the background, reporting
 * their progress in the window's status bar, where Stop asks them to stop. Meanwhile the window is
 * busy.
 */
public final class CallbackFactory {

	private static final Logger2 LOG = LoggerFactory.getLogger("nortania.directory.task");

	private CallbackFactory() {
	}

	public static Callback wrap(BrowserView state, ComparisonListener window) {
		return new TaskCallback(state.getStore(), window);
	}

	private static final class TaskCallback implements Callback {
		private final StateStore store;
		private final ComparisonListener window;
		private final Object lock = new Object();

		TaskCallback(StateStore store, ComparisonListener window) {
			this.store = (StateStore) Preconditions.checkNotNull(store);
			this.window = (ComparisonListener) Preconditions.checkNotNull(window);
		}

		public final void accept(ErrorHandler task) {
			Preconditions.checkNotNull(task);
			final Thread thread = new Thread(new Run(this, task), "Directory-Compare-Task");
			thread.setDaemon(true);
			thread.start();
		}

		final void run(ErrorHandler task) {
			// Tasks given while another runs wait for it.
			synchronized (lock) {
				EdtUtils.runOnEdt(new Busy(this, true));
				try {
					task.handle(store, store);
				} catch (ComparisonException e) {
					LOG.debug("Task ended with an error", e);
				} catch (RuntimeException e) {
					LOG.error("Task failed", e);
				} finally {
					EdtUtils.runOnEdt(new Busy(this, false));
				}
			}
		}

		final void setBusy(boolean busy) {
			if (busy) {
				store.start();
				window.showBusy();
			} else {
				store.finish();
				window.hideBusy();
			}
		}
	}

	private static final class Run implements Runnable {
		private final TaskCallback callback;
		private final ErrorHandler task;

		Run(TaskCallback callback, ErrorHandler task) {
			this.callback = callback;
			this.task = task;
		}

		public final void run() {
			callback.run(task);
		}
	}

	private static final class Busy implements Runnable {
		private final TaskCallback callback;
		private final boolean busy;

		Busy(TaskCallback callback, boolean busy) {
			this.callback = callback;
			this.busy = busy;
		}

		public final void run() {
			callback.setBusy(busy);
		}
	}
}
