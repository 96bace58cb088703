package nortania;

/**
 * A changed block between two line sequences. The line ranges are inclusive and 0-based; an empty
 * side ends one line before it starts.
 */
public final class Hunk {

	private final int leftStart;
	private final int leftEnd;
	private final int rightStart;
	private final int rightEnd;

	public Hunk(int leftStart, int leftEnd, int rightStart, int rightEnd) {
		Preconditions.checkArgument(leftEnd >= leftStart - 1 && rightEnd >= rightStart - 1, "");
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
