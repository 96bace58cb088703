package nortania;

/**
 * Steers a search of a LineSequence to the node at a text position, by offset. Nodes without a
 * position rank the wanted place after them.
 */
final class PositionSorter implements Sorter {

	private final TextPosition position;

	PositionSorter(TextPosition position) {
		this.position = (TextPosition) Preconditions.checkNotNull(position);
	}

	public final int rank(RankedEntry entry) {
		final TextPosition nodePosition = ((SequenceNode) entry).getPosition();
		if (nodePosition == null) {
			return 1;
		}
		final int wanted = position.getOffset();
		final int offset = nodePosition.getOffset();
		return wanted < offset ? -1 : wanted > offset ? 1 : 0;
	}
}
