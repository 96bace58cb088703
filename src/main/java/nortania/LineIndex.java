package nortania;

/**
 * The identity IndexMap for the given numbers of left and right lines.
 */
final class LineIndex implements IndexMap {

	private final int leftLines;
	private final int rightLines;

	public LineIndex(int leftLines, int rightLines) {
		this.leftLines = leftLines;
		this.rightLines = rightLines;
	}

	public final int leftCount() {
		return leftLines;
	}

	public final int rightCount() {
		return rightLines;
	}

	public final int leftIndex(int index) {
		return index;
	}

	public final int rightIndex(int index) {
		return index;
	}
}
