/*
 * Name matcher built from a wildcard pattern: spaces and tabs are trimmed, a leading ! inverts the
 * result, and in directory mode a * is put in front of a pattern that does not start with * or ?.
 */
package nortania;

final class WildcardFilter
	implements NameMatcher
{
	public WildcardFilter(String pattern, boolean filterDirectories, boolean caseSensitive)
	{
		Check.notNull(pattern);
		String trimmedPattern = pattern;
		trimmedPattern = StringHelper.trimChars(pattern, " \t", true, false);
		boolean invertMatch = trimmedPattern.startsWith("!");
		if (invertMatch)
		{
			trimmedPattern = trimmedPattern.substring(1);
		}
		if (filterDirectories)
		{
			if (!trimmedPattern.startsWith("*"))
			{
				if (!trimmedPattern.startsWith("?"))
				{
					// Example: in directory mode, build becomes *build, and !build becomes *build
					// with negation, because the ! is removed first.
					trimmedPattern = (new StringBuffer("*")).append(trimmedPattern).toString();
				}
			}
		}
		negated = invertMatch;
		delegate = PatternMatchers.compile(trimmedPattern, caseSensitive);
	}

	public final boolean matches(String textToMatch)
	{
		boolean result = delegate.matches(textToMatch);
		// Returns true when the delegate's result differs from negated, so with ! a match gives
		// false and a non-match gives true.
		if (result != negated)
		{
			return true;
		} else
		{
			return false;
		}
	}

	private final NameMatcher delegate;
	private final boolean negated;
}
