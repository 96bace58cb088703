package nortania;

/**
 * Runs a task of a wizard page in the background: the page's navigation is blocked, the task's
 * progress is shown in the progress panel of PanelFactory, and at the end the page is updated
 * through scheduleUpdate.
 */
public abstract class TaskPanelBase {
	private static final Logger2 LOG = LoggerFactory.getLogger("nortania.wizard");

	private final boolean pullIntoView;
	private final WizardModel model;

	/**
	 * @param pullIntoView whether the wizard window comes to the front when the task has ended
	 * @param model runs the task
	 */
	protected TaskPanelBase(final boolean pullIntoView, final WizardModel model) {
		this.pullIntoView = pullIntoView;
		this.model = (WizardModel) Preconditions.checkNotNull(model);
	}

	/**
	 * Shows the progress panel with the given title in place of the page.
	 */
	protected abstract void showMessage(String text);

	/**
	 * Updates the page on the event thread after the task has ended.
	 */
	protected abstract void scheduleUpdate();

	protected abstract void setEnabledState(boolean enabled);

	public final boolean isPullIntoView() {
		return pullIntoView;
	}

	/**
	 * Disables the navigation of the page.
	 */
	public final void blockButtons() {
		setEnabledState(false);
	}

	/**
	 * Called on the event thread. The handler runs in a background thread and reports to the
	 * progress panel; a second task while one runs is ignored.
	 */
	protected final void startTask(final String taskName, final ErrorHandler handler) {
		EdtUtils.assertEdt();
		Preconditions.checkNotNull(handler);
		if (model.isBusy()) {
			return;
		}
		blockButtons();
		showMessage(taskName);
		final ProgressPanel progress = PanelFactory.getProgressPanel();
		PanelFactory.startProgress();
		model.startTask(taskName, new TaskRun(this, handler, progress));
	}

	private void taskEnded() {
		EdtUtils.runOnEdt(new StopProgress());
		scheduleUpdate();
	}

	private static final class TaskRun implements Runnable {
		private final TaskPanelBase panel;
		private final ErrorHandler handler;
		private final ProgressPanel progress;

		TaskRun(final TaskPanelBase panel, final ErrorHandler handler, final ProgressPanel progress) {
			this.panel = panel;
			this.handler = handler;
			this.progress = progress;
		}

		public final void run() {
			try {
				handler.handle(progress, progress);
			} catch (ComparisonException e) {
				LOG.warn("Wizard task failed", e);
			} finally {
				panel.taskEnded();
			}
		}
	}

	private static final class StopProgress implements Runnable {
		public final void run() {
			PanelFactory.stopProgress();
		}
	}
}
