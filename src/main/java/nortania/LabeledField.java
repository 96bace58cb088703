package nortania;

import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * A text field followed by a short description, e.g. a number of "days".
 */
public final class LabeledField extends TextEntryField {
	private final JLabel description;
	private JComponent panel;

	public LabeledField(String name, String description) {
		super(name);
		this.description = new JLabel((String) Preconditions.checkNotNull(description));
	}

	/**
	 * The field and the description in one row; the description follows the field's enabled state.
	 */
	protected final JComponent getComponent() {
		if (panel == null) {
			final GridLayoutBuilder builder = new GridLayoutBuilder();
			builder.add(getField(), 0, 0);
			builder.add(description, 0, 2);
			panel = builder.build();
		}
		return panel;
	}

	protected final void updateEnabledState() {
		super.updateEnabledState();
		description.setEnabled(isAvailable());
	}
}
