package nortania;

/**
 * How names are matched against a filter pattern: with or without regard to case.
 */
public final class MatchMode {

	public static final MatchMode CASE_SENSITIVE = new MatchMode(true);

	public static final MatchMode CASE_INSENSITIVE = new MatchMode(false);

	/**
	 * As the file system compares names: ignoring case on Windows and Mac OS.
	 */
	public static final MatchMode DEFAULT = OsCheck.isWindows() || OsCheck.isMac() ? CASE_INSENSITIVE : CASE_SENSITIVE;

	private final boolean caseSensitive;

	private MatchMode(boolean caseSensitive) {
		this.caseSensitive = caseSensitive;
	}

	public final boolean isCaseSensitive() {
		return caseSensitive;
	}

	public final String toString() {
		return caseSensitive ? "case-sensitive" : "case-insensitive";
	}
}
