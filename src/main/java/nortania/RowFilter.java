package nortania;

/**
 * Two roles. Made without a matcher it is the "Changes" column of the directory compare table: the
 * counts of added, deleted and modified lines of each row once they are built, ordered by the
 * number of changed lines. Made with a matcher it is the compiled "File Filter" of the table: a
 * row is shown when its label matches.
 */
public final class RowFilter extends AbstractObjectModel {

	private final NameFilter matcher;

	public RowFilter() {
		super("Changes");
		this.matcher = null;
	}

	public RowFilter(NameFilter matcher) {
		super("Filter");
		this.matcher = (NameFilter) Preconditions.checkNotNull(matcher);
	}

	/**
	 * Whether the label of a row passes the filter; without a matcher every row does.
	 */
	public final boolean matches(Object label) {
		if (matcher == null) {
			return true;
		}
		return matcher.matches(label != null ? String.valueOf(label) : "");
	}

	protected final String formatValue(Object value) {
		final ChangeEvent2 row = (ChangeEvent2) value;
		final ChangeCounts counts = row.getResult();
		if (counts != null) {
			return counts.toString();
		}
		return row.isPending() ? "..." : "";
	}

	public final int compare2(Object o1, Object o2, boolean reversed) {
		if (o1 == null || o2 == null) {
			return o1 == null ? (o2 == null ? 0 : -1) : 1;
		}
		return KeyStrokes.applyOrder(KeyStrokes.compareInts(changedLines((ChangeEvent2) o1),
				changedLines((ChangeEvent2) o2)), reversed);
	}

	private static int changedLines(ChangeEvent2 row) {
		final ChangeCounts counts = row.getResult();
		return counts == null ? -1 : counts.getAdded() + counts.getDeleted() + counts.getModified();
	}
}
