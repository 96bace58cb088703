package nortania;

/**
 * String helpers for the license code.
 */
public final class StringTools {

	private StringTools() {
	}

	/**
	 * Trims the text; null and blank text give null.
	 */
	public static String trimToNull(final String text) {
		if (text == null) {
			return null;
		}
		final String trimmed = text.trim();
		return trimmed.length() == 0 ? null : trimmed;
	}
}
