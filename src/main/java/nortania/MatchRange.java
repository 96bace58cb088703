package nortania;

/**
 * A block of a comparison as its builders produce it: the line ranges of side A (start to end)
 * and side B, ends included, with the modified flag of a DiffRange.
 */
public class MatchRange extends DiffRange {

	public MatchRange(int start, int end, int startB, int endB, boolean modified) {
		super(start, end, startB, endB, modified);
	}

	public final int getStart() {
		return getStartA();
	}

	public final int getEnd() {
		return getEndA();
	}
}
