package nortania;

/**
 * Small null-safe string comparisons.
 */
public final class StringUtil {

	private StringUtil() {
	}

	/**
	 * True when the key's text equals the given value; a null value matches nothing.
	 */
	public static boolean matches(final Object key, final String value) {
		if (key == null || value == null) {
			return false;
		}
		return value.equals(key.toString());
	}
}
