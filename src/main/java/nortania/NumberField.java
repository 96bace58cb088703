package nortania;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * A labeled text field for a whole number within a range (both ends included).
 */
public final class NumberField extends AbstractControl {

	private final JLabel label;
	private final JTextField field = new JTextField(8);
	private final int minimum;
	private final int maximum;
	private final JComponent panel;

	private NumberField(String title, int minimum, int maximum) {
		this.label = FormLabel.create(title, this);
		this.minimum = minimum;
		this.maximum = maximum;
		label.setLabelFor(field);
		final GridLayoutBuilder builder = new GridLayoutBuilder();
		builder.add(label, 0, 0, true, true, true, false);
		builder.add(field, 0, 2);
		this.panel = builder.build();
	}

	public static NumberField create(String title, int minimum, int maximum) {
		Preconditions.checkNotNull(title);
		Preconditions.checkArgument(minimum <= maximum, "");
		return new NumberField(title, minimum, maximum);
	}

	/**
	 * The label and the text field in one row.
	 */
	public final JComponent getComponent() {
		return panel;
	}

	protected final void refreshEnabled() {
		super.refreshEnabled();
		label.setEnabled(isAvailable());
		field.setEnabled(isAvailable());
	}

	public final void setValue(int value) {
		field.setText(String.valueOf(value));
	}

	/**
	 * The entered number; text that is no number or lies outside the range fails.
	 */
	public final int getValue() throws ParseFailure {
		final String text = field.getText().trim();
		final int value;
		try {
			value = Integer.parseInt(text);
		} catch (NumberFormatException e) {
			throw new ParseFailure(this, rangeMessage());
		}
		if (value < minimum || value > maximum) {
			throw new ParseFailure(this, rangeMessage());
		}
		return value;
	}

	private String rangeMessage() {
		return new StringBuffer().append("Please enter a number from ").append(minimum).append(" to ")
				.append(maximum).append('.').toString();
	}
}
