package nortania;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Window;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.RootPaneContainer;

/**
 * Dialog content asking for settings before a refresh: the subclass's component above a row with
 * a confirming and a cancel button. Confirming applies the settings with performRefresh; a
 * setting that can't be applied is reported and the dialog stays open.
 */
abstract class RefreshActionBase extends DialogContent {

	/** The result of the confirming button (as in Dialogs). */
	private static final int OK = 2;
	private static final int CANCEL = 1;

	private final ErrorReporter2 reporter;

	protected RefreshActionBase(ErrorReporter2 reporter) {
		this.reporter = (ErrorReporter2) Preconditions.checkNotNull(reporter);
	}

	/**
	 * Applies the settings of the component.
	 */
	protected abstract void performRefresh() throws ParseFailure;

	/**
	 * The buttons go below the subclass's component, in the window hosting it.
	 */
	protected void layout() {
		super.layout();
		final Layout buttons = new Layout();
		final JButton confirm = buttons.addButton(new ConfirmAction(this), ButtonImages.PRIMARY);
		buttons.addButton(new CancelAction(this), ButtonImages.CANCEL);
		final JComponent buttonRow = buttons.build();
		buttonRow.setBorder(getContent().getBorder());
		final Window window = getWindow();
		if (window instanceof RootPaneContainer) {
			final Container pane = ((RootPaneContainer) window).getContentPane();
			pane.add(buttonRow, BorderLayout.SOUTH);
			((RootPaneContainer) window).getRootPane().setDefaultButton(confirm);
		}
		setDefaultButton(confirm);
	}

	final void confirm() {
		try {
			performRefresh();
		} catch (ParseFailure e) {
			reporter.report(e);
			return;
		}
		close(OK);
	}

	private static final class ConfirmAction extends CommandAction {
		private final RefreshActionBase dialog;

		ConfirmAction(RefreshActionBase dialog) {
			this.dialog = dialog;
			setName(Messages.ok());
		}

		public final void perform() {
			dialog.confirm();
		}
	}

	/**
	 * Closes the dialog as cancelled.
	 */
	static final class CancelAction extends CommandAction {
		private final DialogContent dialog;

		CancelAction(DialogContent dialog) {
			this.dialog = dialog;
			setName(Messages.getCancelLabel());
		}

		public final void perform() {
			dialog.close(CANCEL);
		}
	}
}
