package nortania;

/**
 * A changed block between two line sequences. The line ranges are inclusive and 0-based; an empty
 * side ends one line before it starts.
 */
public class Hunk {

	private int leftStart;
	private int leftEnd;
	private int rightStart;
	private int rightEnd;

	public Hunk(int leftStart, int leftEnd, int rightStart, int rightEnd) {
		Preconditions.checkArgument(leftEnd >= leftStart - 1 && rightEnd >= rightStart - 1, "");
		restrict(leftStart, leftEnd, rightStart, rightEnd);
	}

	/**
	 * Sets the bounds. Only a DiffCursor, a window that moves, calls it after construction.
	 */
	final void restrict(int leftStart, int leftEnd, int rightStart, int rightEnd) {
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

	public final String toString() {
		return "[" + leftStart + "-" + leftEnd + "] <> [" + rightStart + "-" + rightEnd + "]";
	}
}
