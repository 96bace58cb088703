package nortania;

/**
 * Line counts of the changes between the two files of a compared pair: lines only on the right
 * (added), lines only on the left (deleted) and lines of changed blocks (modified).
 */
public final class ChangeCounts {

	private final int added;
	private final int deleted;
	private final int modified;

	public ChangeCounts(int added, int deleted, int modified) {
		Preconditions.checkArgument(added >= 0 && deleted >= 0 && modified >= 0, "");
		this.added = added;
		this.deleted = deleted;
		this.modified = modified;
	}

	public final int getAdded() {
		return added;
	}

	public final int getDeleted() {
		return deleted;
	}

	public final int getModified() {
		return modified;
	}

	/**
	 * E.g. "+3 -1 ~2"; kinds without lines are left out.
	 */
	public final String toString() {
		final StringBuffer buffer = new StringBuffer();
		append(buffer, '+', added);
		append(buffer, '-', deleted);
		append(buffer, '~', modified);
		return buffer.toString();
	}

	private static void append(StringBuffer buffer, char sign, int count) {
		if (count == 0) {
			return;
		}
		if (buffer.length() > 0) {
			buffer.append(' ');
		}
		buffer.append(sign).append(count);
	}
}
