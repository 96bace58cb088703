package nortania;

/**
 * A range found by a diff. Without the flag it is a plain change, not modified.
 */
public final class ChangeRange extends DiffRange {

	public ChangeRange(int leftStart, int leftEnd, int rightStart, int rightEnd) {
		this(leftStart, leftEnd, rightStart, rightEnd, false);
	}

	public ChangeRange(int leftStart, int leftEnd, int rightStart, int rightEnd, boolean modified) {
		super(leftStart, leftEnd, rightStart, rightEnd, modified);
	}
}
