package nortania;

import javax.swing.JButton;
import javax.swing.JComponent;

/**
 * The dialog that asks for the encoding a file is read in ("Set Left Encoding" and "Set Right
 * Encoding"). It starts with the current encoding; confirming takes the chosen one, which an
 * empty value stands for the system's default encoding.
 */
public final class PendingChange extends DialogContent {

	/** The result of the OK button, the confirming one (as in Dialogs). */
	private static final int OK = 2;
	private static final int CANCEL = 1;

	private final EncodingChooser chooser = new EncodingChooser();
	private final ErrorReporter2 reporter;
	private NullableString change;

	public PendingChange(NullableString current, String title, AppContext context) {
		Preconditions.checkNotNull(current);
		this.reporter = new ErrorReporter2(context);
		this.change = current;
		setTitle(title);
		setResizable(false);
		chooser.setEncoding(current.getValue());
	}

	/**
	 * The encoding chosen, or the starting one while the dialog was not confirmed.
	 */
	public final NullableString getChange() {
		return change;
	}

	protected final JComponent createComponent() {
		final Layout buttons = new Layout();
		final JButton okButton = buttons.addButton(new OkAction(this), ButtonImages.PRIMARY);
		buttons.addButton(new CancelAction(this), ButtonImages.CANCEL);
		setDefaultButton(okButton);
		final GridLayoutBuilder builder = new GridLayoutBuilder();
		builder.add(chooser.createPanel(null), 0, 0);
		builder.addLargeRowGap();
		builder.add(buttons.build(), 2, 0);
		return builder.build();
	}

	/**
	 * An encoding this Java does not support is reported and the dialog stays open.
	 */
	final void confirm() {
		final String encoding;
		try {
			encoding = chooser.getEncoding2();
		} catch (ParseFailure e) {
			reporter.report(e);
			return;
		}
		change = encoding == null ? NullableString.empty() : NullableString.of(encoding);
		close(OK);
	}

	private static final class OkAction extends CommandAction {
		private final PendingChange dialog;

		OkAction(PendingChange dialog) {
			this.dialog = dialog;
			setName(Messages.ok());
		}

		public final void perform() {
			dialog.confirm();
		}
	}

	private static final class CancelAction extends CommandAction {
		private final PendingChange dialog;

		CancelAction(PendingChange dialog) {
			this.dialog = dialog;
			setName(Messages.getCancelLabel());
		}

		public final void perform() {
			dialog.close(CANCEL);
		}
	}
}
