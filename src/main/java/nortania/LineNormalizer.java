package nortania;

import java.util.Locale;

/**
 * Brings a line into the form in which it is compared under the ignore options.
 */
final class LineNormalizer {

	private LineNormalizer() {
	}

	/**
	 * Ignoring whitespace drops every whitespace character, so "a b" and " ab" are equal; ignoring
	 * case compares the lower case forms. A null line stays null.
	 */
	public static String normalize(String line, boolean ignoreCase, boolean ignoreWhitespace) {
		if (line == null) {
			return null;
		}
		String result = line;
		if (ignoreWhitespace) {
			StringBuffer buffer = new StringBuffer(line.length());
			for (int i = 0; i < line.length(); i++) {
				char c = line.charAt(i);
				if (!Character.isWhitespace(c)) {
					buffer.append(c);
				}
			}
			result = buffer.toString();
		}
		if (ignoreCase) {
			result = result.toLowerCase(Locale.ENGLISH);
		}
		return result;
	}
}
