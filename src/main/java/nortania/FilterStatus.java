package nortania;

/**
 * The state of a block of a three-way merge, or of one side of it, against the base text.
 */
public final class FilterStatus {

	/** The side has the text of the base (or of the merged text) here. */
	public static final FilterStatus UNCHANGED = new FilterStatus("unchanged");

	/**
	 * The side changed the base text here while the merged text still has the base text; a block
	 * with one changed side (or two equally changed sides) can be merged automatically.
	 */
	public static final FilterStatus CHANGED = new FilterStatus("changed");

	/**
	 * Both sides changed the base text here, differently, or a side changed it beside an edit of
	 * the merged text; such a block is merged by hand.
	 */
	public static final FilterStatus CONFLICT = new FilterStatus("conflict");

	/** The merged text was edited here, so it differs from the side. */
	public static final FilterStatus MODIFIED = new FilterStatus("modified");

	/** The block was taken into the merged text; it is gone with the next comparison. */
	public static final FilterStatus MERGED = new FilterStatus("merged");

	private final String name;

	private FilterStatus(String name) {
		this.name = name;
	}

	public final String toString() {
		return name;
	}
}
