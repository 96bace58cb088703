package nortania;

import java.util.regex.Pattern;

/**
 * A file filter given as a regular expression, which must match the whole name. A leading '!'
 * inverts the result. An invalid expression throws PatternSyntaxException.
 */
final class RegexFilter implements NameMatcher {

	private final Pattern pattern;
	private final boolean negated;

	RegexFilter(String expression, boolean caseSensitive) {
		Preconditions.checkNotNull(expression);
		String text = StringHelper.trimChars(expression, " \t", true, false);
		negated = text.startsWith("!");
		if (negated) {
			text = text.substring(1);
		}
		pattern = Pattern.compile(text, caseSensitive ? 0 : Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
	}

	public final boolean matches(String name) {
		return pattern.matcher(name).matches() != negated;
	}

	public final String toString() {
		return (negated ? "!" : "") + pattern.pattern();
	}
}
