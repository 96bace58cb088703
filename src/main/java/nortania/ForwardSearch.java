package nortania;

/**
 * Myers' greedy search from the start point (0, 0) towards the end point.
 */
final class ForwardSearch extends SearchView {

	public ForwardSearch(int leftLength, int rightLength) {
		super(leftLength, rightLength);
	}

	public final void init(DiffCursor input) {
		begin(input.getLeftLength(), input.getRightLength(), -1);
	}

	/**
	 * Extends the search on diagonal k by one edit, taking the better of the points on k - 1 and
	 * k + 1 reached in round d - 1, then follows the matching elements.
	 */
	public final void search(DiffCursor input, int d, int k) throws DiffException {
		int n = getLeftLength();
		int m = getRightLength();
		if (!isInside(k)) {
			return;
		}
		int x;
		if (d == 0) {
			x = 0;
		} else {
			// A step down from k + 1 keeps x; a step right from k - 1 adds one to it.
			int down = -1;
			if (isReached(k + 1) && getX(k + 1) - k <= m) {
				down = getX(k + 1);
			}
			int right = -1;
			if (isReached(k - 1) && getX(k - 1) + 1 <= n) {
				right = getX(k - 1) + 1;
			}
			x = Math.max(down, right);
			if (x < 0) {
				return;
			}
		}
		int y = x - k;
		int startX = x;
		int startY = y;
		while (x < n && y < m && input.matches(x + 1, y + 1)) {
			x++;
			y++;
		}
		setSnake(k, startX, startY, x);
	}

	/**
	 * The number of elements covered on both sides, x + y, or -1 if k is not reached.
	 */
	public final int getReach(int k) {
		if (!isReached(k)) {
			return -1;
		}
		return getX(k) + getY(k);
	}
}
