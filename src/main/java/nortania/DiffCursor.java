package nortania;

/**
 * A window on two DiffSequences: a Hunk whose bounds are absolute, 1-based and inclusive and move
 * with restrict; positions given to matches are 1-based within the window.
 */
final class DiffCursor extends Hunk {

	private final DiffSequences sequences;

	public DiffCursor(DiffSequences sequences) {
		super(1, ((DiffSequences) Preconditions.checkNotNull(sequences)).getLeftCount(), 1, sequences.getRightCount());
		this.sequences = sequences;
	}

	public final int getLeftCount() {
		return Math.max(0, getLeftEnd() - getLeftStart() + 1);
	}

	public final int getRightCount() {
		return Math.max(0, getRightEnd() - getRightStart() + 1);
	}

	public final int getLeftLength() {
		return getLeftCount();
	}

	public final int getRightLength() {
		return getRightCount();
	}

	/**
	 * Compares the x-th left element of the window with its y-th right element, both 1-based.
	 */
	public final boolean matches(int x, int y) throws DiffException {
		return sequences.leftRightEqual(getLeftStart() + x - 2, getRightStart() + y - 2);
	}
}
