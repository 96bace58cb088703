package nortania;

/**
 * Receives the macOS application events (through ScMacOsXApplicationEventManager): quitting closes
 * all windows, which saves the settings; reopening the application brings the current window to
 * the front, or opens the first window again when none is open.
 */
public final class MacApplicationHandler {
	private final AppStarter starter;
	private final ComparisonController controller;

	public MacApplicationHandler(final AppStarter starter, final ComparisonController controller) {
		this.starter = (AppStarter) Preconditions.checkNotNull(starter);
		this.controller = (ComparisonController) Preconditions.checkNotNull(controller);
	}

	/**
	 * Returns false when a window refused to close (e.g. unsaved changes), so quitting is cancelled.
	 */
	public final boolean handleQuit() {
		final QuitTask task = new QuitTask(controller);
		EdtUtils.runOnEdt(task);
		return task.closed;
	}

	public final void handleReOpenApplication() {
		EdtUtils.runOnEdt(new ReopenTask(starter, controller));
	}

	private static final class QuitTask implements Runnable {
		private final ComparisonController controller;
		private boolean closed;

		QuitTask(final ComparisonController controller) {
			this.controller = controller;
		}

		public final void run() {
			closed = controller.getUiProxy().closeAll();
		}
	}

	private static final class ReopenTask implements Runnable {
		private final AppStarter starter;
		private final ComparisonController controller;

		ReopenTask(final AppStarter starter, final ComparisonController controller) {
			this.starter = starter;
			this.controller = controller;
		}

		public final void run() {
			final ManagedWindow current = controller.getCurrentWindow();
			if (current != null) {
				current.toFront();
			}
			else if (controller.getUiProxy().getWindows().isEmpty()) {
				new ActionDispatcher(starter, controller).run();
			}
		}
	}
}
