package nortania;

/**
 * A change block addressed as left (A) and right (B) line ranges.
 */
public class LineRange extends ChangeBlock implements SequenceBlock {

	public LineRange(int leftStart, int leftEnd, int rightStart, int rightEnd) {
		super(leftStart, leftEnd, rightStart, rightEnd);
	}

	public final int getLeftStart() {
		return getStartA();
	}

	public final int getLeftEnd() {
		return getEndA();
	}

	public final int getRightStart() {
		return getStartB();
	}

	public final int getRightEnd() {
		return getEndB();
	}
}
