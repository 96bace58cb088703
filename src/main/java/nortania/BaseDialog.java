package nortania;

import javax.swing.JButton;
import javax.swing.JComponent;

/**
 * A dialog of a content built by the subclass and an OK button below it.
 */
public abstract class BaseDialog extends DialogContent {
	/** The result of the OK button, the confirming one. */
	private static final int OK = 2;

	protected BaseDialog() {
		setResizable(false);
	}

	/**
	 * The content above the button.
	 */
	protected abstract JComponent buildContent();

	protected final void setDialogTitle(final String title) {
		setTitle(title);
	}

	/**
	 * Builds the dialog; subclasses call it once their fields are set.
	 */
	protected final void initDialog() {
		initialize();
	}

	protected final JComponent createComponent() {
		final Layout layout = new Layout();
		final JButton okButton = layout.addButton(new OkAction(this), ButtonImages.PRIMARY);
		setDefaultButton(okButton);
		final GridLayoutBuilder builder = new GridLayoutBuilder();
		builder.add(buildContent(), 0, 0);
		builder.addLargeRowGap();
		builder.add(layout.build(), 2, 0);
		return builder.build();
	}

	private static final class OkAction extends CommandAction {
		private final DialogContent dialog;

		OkAction(final DialogContent dialog) {
			this.dialog = dialog;
			setName(Messages.ok());
		}

		public final void perform() {
			dialog.close(OK);
		}
	}
}
