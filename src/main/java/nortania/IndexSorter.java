package nortania;

/**
 * Steers a search of a LineSequence to the node at an index. The index is set before each search,
 * so one instance serves many searches, one at a time.
 */
final class IndexSorter implements Sorter {

	private int index;

	IndexSorter() {
	}

	public final void setIndex(int index) {
		this.index = index;
	}

	/**
	 * Negative when the wanted index lies before the node, positive after it, 0 at it.
	 */
	public final int rank(RankedEntry entry) {
		return index - ((SequenceNode) entry).getIndex();
	}
}
