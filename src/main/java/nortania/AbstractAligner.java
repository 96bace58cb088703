package nortania;

/**
 * The diagonals of Myers' greedy search for the edit distance of a DiffCursor window, in one
 * direction: the point reached on each diagonal. The subclass seeds and walks them.
 */
abstract class AbstractAligner {

	private final Diagonals diagonals;

	protected AbstractAligner(Diagonals diagonals) {
		this.diagonals = diagonals;
	}

	public final int xAt(int k) {
		return diagonals.get(k);
	}

	public final int yAt(int k) {
		return diagonals.get(k) - k;
	}
}
