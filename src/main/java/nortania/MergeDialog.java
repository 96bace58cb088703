package nortania;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * A dialog that shows the value of a field model in a text field and, below, the value shown
 * before; RefreshTask5 shows a changed value. Confirming takes the text as the model's value.
 */
public class MergeDialog extends DialogContent {

	private static final int OK = 2;
	private static final int CANCEL = 1;

	private final FieldModel model;
	private final JTextField field = new JTextField(30);
	private final JLabel previousLabel = new JLabel(" ");

	public MergeDialog(String title, FieldModel model) {
		this.model = (FieldModel) Preconditions.checkNotNull(model);
		setTitle(title);
		showValue(model.getCurrentValue(), true);
	}

	static FieldModel getFieldModel(MergeDialog dialog) {
		return dialog.model;
	}

	/**
	 * Shows the value that was shown before the current one; null shows none.
	 */
	static void setPreviousValue(MergeDialog dialog, String value) {
		dialog.previousLabel.setText(value != null ? "Before: " + value : " ");
	}

	/**
	 * Shows the value in the text field; with select it is selected, so typing replaces it.
	 */
	public final void showValue(String value, boolean select) {
		field.setText(value != null ? value : "");
		if (select) {
			field.selectAll();
		}
	}

	protected final JComponent createComponent() {
		final GridLayoutBuilder builder = new GridLayoutBuilder();
		builder.add(field, 0, 0);
		builder.add(previousLabel, 2, 0);
		final Layout layout = new Layout();
		final JButton ok = layout.addButton(new CloseAction(this, Messages.ok(), OK), ButtonImages.PRIMARY);
		layout.addButton(new CloseAction(this, Messages.getCancelLabel(), CANCEL), ButtonImages.CANCEL);
		setDefaultButton(ok);
		builder.add(layout.build(), 4, 0);
		return builder.build();
	}

	final void closeWith(int result) {
		if (result == OK) {
			model.setCurrentValue(field.getText());
		}
		close(result);
	}

	/**
	 * A text value that remembers the value it had before.
	 */
	public static final class FieldModel {
		private String previousValue;
		private String currentValue;

		public FieldModel(String value) {
			this.currentValue = value;
		}

		public final String getPreviousValue() {
			return previousValue;
		}

		public final String getCurrentValue() {
			return currentValue;
		}

		public final void setCurrentValue(String value) {
			previousValue = currentValue;
			currentValue = value;
		}
	}

	private static final class CloseAction extends CommandAction {
		private final MergeDialog dialog;
		private final int result;

		CloseAction(MergeDialog dialog, String name, int result) {
			this.dialog = dialog;
			this.result = result;
			setName(name);
		}

		public final void perform() {
			dialog.closeWith(result);
		}
	}
}
