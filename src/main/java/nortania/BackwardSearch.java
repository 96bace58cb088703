package nortania;

/**
 * Myers' greedy search from the end point (leftLength, rightLength) back towards the start point.
 */
final class BackwardSearch extends SearchView {

	public BackwardSearch(int leftLength, int rightLength) {
		super(leftLength, rightLength);
	}

	public final void init(DiffCursor input) {
		begin(input.getLeftLength(), input.getRightLength(), input.getLeftLength() + 1);
	}

	/**
	 * Extends the search on diagonal k by one edit, taking the better of the points on k - 1 and
	 * k + 1 reached in round d - 1, then follows the matching elements backwards.
	 */
	public final void search(DiffCursor input, int d, int k) throws DiffException {
		int n = getLeftLength();
		int m = getRightLength();
		if (!isInside(k)) {
			return;
		}
		int x;
		if (d == 0) {
			x = n;
		} else {
			// A step up from k - 1 keeps x; a step left from k + 1 takes one from it.
			int up = n + 1;
			if (isReached(k - 1) && getX(k - 1) - k >= 0) {
				up = getX(k - 1);
			}
			int left = n + 1;
			if (isReached(k + 1) && getX(k + 1) - 1 >= 0) {
				left = getX(k + 1) - 1;
			}
			x = Math.min(up, left);
			if (x > n) {
				return;
			}
		}
		int y = x - k;
		int startX = x;
		int startY = y;
		while (x > 0 && y > 0 && input.matches(x, y)) {
			x--;
			y--;
		}
		setSnake(k, startX, startY, x);
	}

	/**
	 * The number of elements covered on both sides from the end point, or -1 if k is not
	 * reached.
	 */
	public final int getReach(int k) {
		if (!isReached(k)) {
			return -1;
		}
		return getLeftLength() - getX(k) + getRightLength() - getY(k);
	}

	/**
	 * Forgets the points of the diagonals from..to, so they read as unreached again.
	 */
	public final void fillRange(DiffCursor input, int from, int to) {
		clear(from, to);
	}
}
