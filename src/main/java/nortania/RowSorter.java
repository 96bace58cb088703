package nortania;

/**
 * Two roles. Made with an index it steers a search of a LineSequence to the node at that index.
 * Made without one it is the "Name" column of the directory compare table: it shows the name of
 * each row's change and sorts the rows by it.
 */
final class RowSorter extends AbstractObjectModel implements Sorter {

	private final int index;

	public RowSorter() {
		super("Name");
		this.index = -1;
	}

	public RowSorter(int index) {
		super("Name");
		Preconditions.checkArgument(index >= 0, "");
		this.index = index;
	}

	/**
	 * Negative when the wanted index lies before the node, positive after it, 0 at it.
	 */
	public final int rank(RankedEntry entry) {
		return index - ((SequenceNode) entry).getIndex();
	}

	protected final String formatValue(Object value) {
		return ((ChangeEvent2) value).getName();
	}
}
