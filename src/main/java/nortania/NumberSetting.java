/*
 * Shows and reads a bounded whole number in a text field through a formatter. setValue writes the
 * formatted number, and getValue parses the field's text, turning a rejected or out-of-range
 * number into a ParseFailure that names the field. createFormatter supplies a decimal formatter,
 * and the constructor applies that formatter's alignment to the field.
 */
package nortania;

import javax.swing.SwingConstants;

/**
 * A text field for a whole number between a minimum and a maximum.
 */
public final class NumberSetting implements SpinnerField {
	private final TextEntryField field;
	private final ValueFormatter formatter;
	private final int min;
	private final int max;

	public NumberSetting(TextEntryField field, ValueFormatter formatter, int min, int max) {
		Preconditions.checkArgument(min <= max, "");
		this.field = (TextEntryField) Preconditions.checkNotNull(field);
		this.formatter = (ValueFormatter) Preconditions.checkNotNull(formatter);
		this.min = min;
		this.max = max;
		field.getField().setHorizontalAlignment(formatter.getAlignment());
	}

	/**
	 * A plain decimal formatter; a positive size limits the number of characters. Values are
	 * aligned at the right for the VALUE style, otherwise at the left.
	 */
	public static ValueFormatter createFormatter(int size, SettingType style) {
		return new DecimalFormatter(size, style == SettingType.VALUE ? SwingConstants.TRAILING : SwingConstants.LEADING);
	}

	public final TextEntryField getField() {
		return field;
	}

	public final int getValue() throws ParseFailure {
		final int value;
		try {
			value = formatter.parse(field.getText());
		} catch (NumberFormatException e) {
			// A parse error gives the same range message as an out-of-range value, so the user
			// sees one message either way.
			throw new ParseFailure(field, rangeMessage());
		}
		// Both bounds are included; with min 1 and max 65535, "0" fails and "65535" passes.
		if (value < min || value > max) {
			throw new ParseFailure(field, rangeMessage());
		}
		return value;
	}

	public final void setValue(int value) {
		field.setText(formatter.format(value));
	}

	private String rangeMessage() {
		return "Please enter a number between " + min + " and " + max + ".";
	}

	private static final class DecimalFormatter implements ValueFormatter {
		private final int size;
		private final int alignment;

		DecimalFormatter(int size, int alignment) {
			this.size = size;
			this.alignment = alignment;
		}

		public final String format(int value) {
			return String.valueOf(value);
		}

		public final int parse(String text) throws NumberFormatException {
			final String trimmed = text.trim();
			// Length counts characters after trimming, sign included: size 3 takes " 999 " and
			// "-10" but rejects "1000".
			if (size > 0 && trimmed.length() > size) {
				throw new NumberFormatException("Too long: " + trimmed);
			}
			return Integer.parseInt(trimmed);
		}

		public final int getAlignment() {
			return alignment;
		}
	}
}
