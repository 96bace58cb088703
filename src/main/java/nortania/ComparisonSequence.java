package nortania;

/**
 * Compares two sequences of line values; equal lines have equal values. getLength returns the
 * number of distinct values, which bounds every value.
 */
final class ComparisonSequence extends SequenceComparator {

	private final int valueCount;
	private final int[] leftValues;
	private final int[] rightValues;

	public ComparisonSequence(int valueCount, int[] leftValues, int[] rightValues, CompareContext context) {
		super(context);
		this.valueCount = valueCount;
		this.leftValues = leftValues;
		this.rightValues = rightValues;
	}

	public final int getLength() {
		return valueCount;
	}

	public final int[] getLinesA() {
		return leftValues;
	}

	public final int[] getLinesB() {
		return rightValues;
	}
}
