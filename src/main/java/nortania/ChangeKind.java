package nortania;

/**
 * Whether a compared pair differs at all: the category of a {@link CompareStatus}.
 */
public final class ChangeKind {

	public static final ChangeKind CHANGED = new ChangeKind("changed");

	public static final ChangeKind UNCHANGED = new ChangeKind("unchanged");

	private final String name;

	private ChangeKind(String name) {
		this.name = name;
	}

	public final String toString() {
		return name;
	}
}
