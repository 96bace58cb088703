package nortania;

/**
 * One direction of the middle snake search: the furthest point reached on each diagonal
 * k = x - y, and the start of the snake last followed. Points are in the coordinates of the input
 * given to init, 0..leftLength and 0..rightLength. Diagonals outside the edit graph and diagonals
 * not reached yet read as unreached: -1 in the forward search and leftLength + 1 in the backward
 * search, so an unreached diagonal never counts as an overlap.
 */
abstract class SearchView {

	private final int[] xs;
	private final int offset;
	private int leftLength;
	private int rightLength;
	private int unreached;
	private int lastX;
	private int lastY;

	protected SearchView(int maxLeftLength, int maxRightLength) {
		this.offset = maxRightLength;
		this.xs = new int[maxLeftLength + maxRightLength + 1];
	}

	public final int getX(int k) {
		if (!isInside(k)) {
			return unreached;
		}
		return xs[k + offset];
	}

	public final int getY(int k) {
		return getX(k) - k;
	}

	/**
	 * x of the point where the snake of the last searched diagonal starts, before its matching
	 * elements were followed.
	 */
	public final int getLastX() {
		return lastX;
	}

	public final int getLastY() {
		return lastY;
	}

	protected final void begin(int leftLength, int rightLength, int unreached) {
		this.leftLength = leftLength;
		this.rightLength = rightLength;
		this.unreached = unreached;
		clear(-rightLength, leftLength);
	}

	protected final void clear(int fromK, int toK) {
		for (int k = Math.max(fromK, -rightLength); k <= Math.min(toK, leftLength); k++) {
			xs[k + offset] = unreached;
		}
	}

	protected final boolean isInside(int k) {
		return k >= -rightLength && k <= leftLength;
	}

	protected final boolean isReached(int k) {
		return getX(k) != unreached;
	}

	protected final void setSnake(int k, int startX, int startY, int endX) {
		lastX = startX;
		lastY = startY;
		xs[k + offset] = endX;
	}

	protected final int getLeftLength() {
		return leftLength;
	}

	protected final int getRightLength() {
		return rightLength;
	}
}
