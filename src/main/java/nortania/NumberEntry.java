package nortania;

/**
 * An input for a whole number, such as the proxy port.
 */
public interface NumberEntry {

	/**
	 * The text field that shows the number.
	 */
	TextEntryField getField();

	/**
	 * @throws ParseFailure naming the field if its text is no number in the allowed range.
	 */
	int getValue() throws ParseFailure;

	void setValue(int value);
}
