package nortania;

/**
 * Turns the int value of a number field into its text and back.
 */
public interface ValueFormatter {

	String format(int value);

	/**
	 * @throws NumberFormatException if the text is no valid value.
	 */
	int parse(String text) throws NumberFormatException;

	/**
	 * The horizontal alignment of the text in the field (a SwingConstants value).
	 */
	int getAlignment();
}
