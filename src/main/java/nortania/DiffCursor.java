package nortania;

/**
 * A window on two DiffSequences. Its bounds are absolute, 1-based and inclusive; positions given
 * to matches are 1-based within the window.
 */
final class DiffCursor {

	private final DiffSequences sequences;
	private int leftStart;
	private int leftEnd;
	private int rightStart;
	private int rightEnd;

	public DiffCursor(DiffSequences sequences) {
		this.sequences = (DiffSequences) Preconditions.checkNotNull(sequences);
		restrict(1, sequences.getLeftCount(), 1, sequences.getRightCount());
	}

	/**
	 * Sets the window. An end one below its start gives an empty side.
	 */
	public final void restrict(int leftStart, int leftEnd, int rightStart, int rightEnd) {
		this.leftStart = leftStart;
		this.leftEnd = leftEnd;
		this.rightStart = rightStart;
		this.rightEnd = rightEnd;
	}

	public final int getLeftStart() {
		return leftStart;
	}

	public final int getLeftEnd() {
		return leftEnd;
	}

	public final int getRightStart() {
		return rightStart;
	}

	public final int getRightEnd() {
		return rightEnd;
	}

	public final int getLeftCount() {
		return Math.max(0, leftEnd - leftStart + 1);
	}

	public final int getRightCount() {
		return Math.max(0, rightEnd - rightStart + 1);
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
		return sequences.leftRightEqual(leftStart + x - 2, rightStart + y - 2);
	}
}
