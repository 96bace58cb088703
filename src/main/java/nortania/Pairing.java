package nortania;

/**
 * Two sides of a comparison as the diff compares them: the text index of each entry (equal
 * texts have equal indices) together with the entries, whose texts label the rows and columns.
 */
public final class Pairing implements ItemSource {

	private final int[] leftIndices;
	private final int[] rightIndices;
	private final EntryList leftEntries;
	private final EntryList rightEntries;

	public Pairing(int[] leftIndices, int[] rightIndices, EntryList leftEntries, EntryList rightEntries) {
		this.leftIndices = (int[]) Preconditions.checkNotNull(leftIndices);
		this.rightIndices = (int[]) Preconditions.checkNotNull(rightIndices);
		this.leftEntries = (EntryList) Preconditions.checkNotNull(leftEntries);
		this.rightEntries = (EntryList) Preconditions.checkNotNull(rightEntries);
		Preconditions.checkArgument(leftIndices.length == leftEntries.size(), "");
		Preconditions.checkArgument(rightIndices.length == rightEntries.size(), "");
	}

	/**
	 * The indices are compared as they are; their count is one more than the largest.
	 */
	public final SequenceComparator resolve(CompareContext context) {
		return new IntArrayDiff(leftIndices, rightIndices, Math.max(maxOf(leftIndices), maxOf(rightIndices)) + 1,
				context);
	}

	public final int getRowCount() {
		return leftIndices.length;
	}

	public final int getColumnCount() {
		return rightIndices.length;
	}

	public final String getLabel(int i) {
		return leftEntries.getName(i);
	}

	public final String getTooltip(int i) {
		return rightEntries.getName(i);
	}

	public final EntryList getLeftEntries() {
		return leftEntries;
	}

	public final EntryList getRightEntries() {
		return rightEntries;
	}

	public final int getRightSize() {
		return rightIndices.length;
	}

	private static int maxOf(int[] values) {
		int max = -1;
		for (int i = 0; i < values.length; i++) {
			max = Math.max(max, values[i]);
		}
		return max;
	}
}
