package nortania;

/**
 * The middle snake found by MiddleSnakeDiffer: it runs from the point (leftIndex, rightIndex) to
 * the point (leftLength, rightLength), so the 1-based elements leftIndex + 1 .. leftLength match
 * rightIndex + 1 .. rightLength. An empty snake has equal start and end points.
 */
final class DiffResult {

	private int leftIndex;
	private int rightIndex;
	private int leftLength;
	private int rightLength;

	public final void reset() {
		setSnake(0, 0, 0, 0);
	}

	public final void setSnake(int startX, int startY, int endX, int endY) {
		this.leftIndex = startX;
		this.rightIndex = startY;
		this.leftLength = endX;
		this.rightLength = endY;
	}

	public final int getLeftIndex() {
		return leftIndex;
	}

	public final int getRightIndex() {
		return rightIndex;
	}

	public final int getLeftLength() {
		return leftLength;
	}

	public final int getRightLength() {
		return rightLength;
	}
}
