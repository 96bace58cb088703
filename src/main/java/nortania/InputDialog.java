package nortania;

import javax.swing.JButton;
import javax.swing.JComponent;

/**
 * A modal dialog that asks for input: the subclass's component above OK and Cancel. OK first lets
 * the subclass take the input; input that cannot be taken is reported and the dialog stays open.
 */
abstract class InputDialog {

	/** The result of the OK button, the confirming one (as in Dialogs). */
	private static final int OK = 2;
	private static final int CANCEL = 1;

	private final ErrorReporter2 reporter;
	private String title = "";

	protected InputDialog(ErrorReporter2 reporter) {
		this.reporter = (ErrorReporter2) Preconditions.checkNotNull(reporter);
	}

	/**
	 * The input fields of the dialog.
	 */
	protected abstract JComponent createComponent();

	/**
	 * Takes the input; throws ParseFailure for input that cannot be taken.
	 */
	protected abstract void applyInput() throws ParseFailure;

	public final String getTitle() {
		return title;
	}

	public final void setTitle(String title) {
		this.title = title == null ? "" : title;
	}

	/**
	 * Shows the dialog and waits until it is closed. True when it was closed with OK, so the input
	 * has been taken.
	 */
	public final boolean show(AppContext parent) {
		final InputContent content = new InputContent(this);
		content.setTitle(title);
		return Dialogs.showDialog(content, parent);
	}

	/**
	 * Called by OK: closes the dialog unless the input is refused.
	 */
	final void confirm(DialogContent content) {
		try {
			applyInput();
		} catch (ParseFailure e) {
			reporter.report(e);
			return;
		}
		content.close(OK);
	}

	private static final class InputContent extends DialogContent {
		private final InputDialog dialog;

		InputContent(InputDialog dialog) {
			this.dialog = dialog;
			setResizable(false);
		}

		protected final JComponent createComponent() {
			final Layout buttons = new Layout();
			final JButton okButton = buttons.addButton(new OkAction(dialog, this), ButtonImages.PRIMARY);
			buttons.addButton(new CancelAction(this), ButtonImages.CANCEL);
			setDefaultButton(okButton);
			final GridLayoutBuilder builder = new GridLayoutBuilder();
			builder.add(dialog.createComponent(), 0, 0);
			builder.addLargeRowGap();
			builder.add(buttons.build(), 2, 0);
			return builder.build();
		}
	}

	private static final class OkAction extends CommandAction {
		private final InputDialog dialog;
		private final DialogContent content;

		OkAction(InputDialog dialog, DialogContent content) {
			this.dialog = dialog;
			this.content = content;
			setName(Messages.ok());
		}

		public final void perform() {
			dialog.confirm(content);
		}
	}

	private static final class CancelAction extends CommandAction {
		private final DialogContent content;

		CancelAction(DialogContent content) {
			this.content = content;
			setName(Messages.getCancelLabel());
		}

		public final void perform() {
			content.close(CANCEL);
		}
	}
}
