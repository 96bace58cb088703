package nortania;

/**
 * Myers' greedy search for the edit distance of a DiffCursor window, in one direction. The
 * subclass sets the start point and direction: it seeds the diagonals, chooses the start of each
 * step, follows the matching elements and tells how far a diagonal has got.
 */
abstract class AbstractAligner {

	private final Diagonals diagonals;

	protected AbstractAligner(Diagonals diagonals) {
		this.diagonals = diagonals;
	}

	/**
	 * Centers the diagonals on the diagonal of the start point and seeds the first step.
	 */
	protected abstract void initialize(DiffCursor input, Diagonals diagonals);

	/**
	 * The x a step of cost d starts from on diagonal k.
	 */
	protected abstract int chooseStep(Diagonals diagonals, int k, int d);

	/**
	 * Follows matching elements from (x, y) and returns the x where they end.
	 */
	protected abstract int walkDiagonal(DiffCursor input, int x, int y) throws DiffException;

	/**
	 * The number of elements covered on both sides by the point reached on diagonal k.
	 */
	public abstract int costAt(int k);

	public final int xAt(int k) {
		return diagonals.get(k);
	}

	public final int yAt(int k) {
		return diagonals.get(k) - k;
	}

	/**
	 * Returns the edit distance of the window: the smallest number of inserted and deleted
	 * elements that turns its left side into its right side.
	 */
	public final int align(DiffCursor input) throws DiffException {
		initialize(input, diagonals);
		int center = diagonals.getCenter();
		int total = input.getLeftLength() + input.getRightLength();
		for (int d = 0; d < total; d++) {
			for (int k = center - d; k <= center + d; k += 2) {
				int x = chooseStep(diagonals, k, d);
				diagonals.put(k, walkDiagonal(input, x, x - k));
				if (costAt(k) >= total) {
					return d;
				}
			}
		}
		// Deleting every left and inserting every right element always works.
		return total;
	}
}
