package nortania;

/**
 * Small string helpers of the directory comparison.
 */
public final class StringHelper {

	private StringHelper() {
	}

	public static boolean contains(String s, char c) {
		return s.indexOf(c) >= 0;
	}

	/**
	 * Removes the given characters from the start and/or the end of s, e.g. trimChars(" a\t", " \t",
	 * true, false) gives "a\t".
	 */
	public static String trimChars(String s, String chars, boolean leading, boolean trailing) {
		Preconditions.checkNotNull(s);
		int start = 0;
		int end = s.length();
		if (leading) {
			while (start < end && chars.indexOf(s.charAt(start)) >= 0) {
				start++;
			}
		}
		if (trailing) {
			while (end > start && chars.indexOf(s.charAt(end - 1)) >= 0) {
				end--;
			}
		}
		return s.substring(start, end);
	}
}
