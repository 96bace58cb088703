package nortania;

import javax.swing.JButton;
import javax.swing.JComponent;

/**
 * Dialog around an action panel controller. OK stores the panel (a parse failure is reported and
 * the dialog stays open) and closes with result 2; Cancel closes with result 1. The controller is
 * told when the dialog closes either way.
 */
final class ProcessTask extends AbstractPanel {

	static final int APPLIED = 2;
	static final int CANCELLED = 1;

	private final ErrorReporter2 session;
	private final ActionPanelController context;

	ProcessTask(ErrorReporter2 session, ActionPanelController context) {
		this.session = (ErrorReporter2) Preconditions.checkNotNull(session);
		this.context = (ActionPanelController) Preconditions.checkNotNull(context);
	}

	public void onInit() {
		super.onInit();
		context.init();
	}

	protected final JComponent buildContent() {
		final ButtonBuilder builder = ButtonBuilder.create();
		context.handleEvent(builder);
		builder.finish();
		return context.getPanel();
	}

	protected final JButton createButtons(Layout layout) {
		final JButton ok = layout.addButton(new CloseAction(this, true), ButtonRole.PRIMARY);
		layout.addButton(new CloseAction(this, false), ButtonRole.SECONDARY);
		return ok;
	}

	private void closeDialog(boolean apply) {
		if (apply) {
			try {
				context.load();
			}
			catch (ParseFailure e) {
				session.report(e);
				return;
			}
		}
		context.close();
		close(apply ? APPLIED : CANCELLED);
	}

	private static final class CloseAction extends CommandAction {
		private final ProcessTask task;
		private final boolean apply;

		CloseAction(ProcessTask task, boolean apply) {
			this.task = task;
			this.apply = apply;
			setName(apply ? Messages.ok() : Messages.getCancelLabel());
		}

		public final void perform() {
			task.closeDialog(apply);
		}
	}
}
