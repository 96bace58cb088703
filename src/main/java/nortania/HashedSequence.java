package nortania;

/**
 * The two value sequences of a SequenceComparator, reduced to the elements that can match: an
 * element whose value does not occur on the other side is always a change, so it is left out of
 * the comparison. Values the flag checker accepts are kept in any case. As an IndexMap it maps the
 * positions of the reduced sequences back to the original ones.
 */
public final class HashedSequence extends DiffSequence implements IndexMap {

	private final int[] leftValues;
	private final int[] rightValues;
	private final int[] leftPositions;
	private final int[] rightPositions;
	private final int leftCount;
	private final int rightCount;
	private final CompareContext context;

	public HashedSequence(SequenceComparator sequences, IndexFlagChecker keepChecker, CompareContext context) {
		Preconditions.checkNotNull(sequences);
		Preconditions.checkNotNull(keepChecker);
		int[] left = sequences.getLinesA();
		int[] right = sequences.getLinesB();
		this.context = context;
		this.leftCount = left.length;
		this.rightCount = right.length;

		int valueCount = Math.max(sequences.getLength(), Math.max(maxValue(left), maxValue(right)) + 1);
		boolean[] inLeft = occurrences(left, valueCount);
		boolean[] inRight = occurrences(right, valueCount);

		this.leftPositions = keptPositions(left, inRight, keepChecker);
		this.rightPositions = keptPositions(right, inLeft, keepChecker);
		this.leftValues = valuesAt(left, leftPositions);
		this.rightValues = valuesAt(right, rightPositions);
	}

	public final int getLeftCount() {
		return leftValues.length;
	}

	public final int getRightCount() {
		return rightValues.length;
	}

	public final boolean leftRightEqual(int leftIndex, int rightIndex) throws CompareException {
		checkCancelled(context);
		return leftValues[leftIndex] == rightValues[rightIndex];
	}

	public final int leftCount() {
		return leftCount;
	}

	public final int rightCount() {
		return rightCount;
	}

	public final int leftIndex(int index) {
		return leftPositions[index];
	}

	public final int rightIndex(int index) {
		return rightPositions[index];
	}

	private static int maxValue(int[] values) {
		int max = 0;
		for (int i = 0; i < values.length; i++) {
			max = Math.max(max, values[i]);
		}
		return max;
	}

	private static boolean[] occurrences(int[] values, int valueCount) {
		boolean[] result = new boolean[valueCount];
		for (int i = 0; i < values.length; i++) {
			if (values[i] >= 0) {
				result[values[i]] = true;
			}
		}
		return result;
	}

	/**
	 * Negative values cannot be looked up, so they are kept as well.
	 */
	private static int[] keptPositions(int[] values, boolean[] inOther, IndexFlagChecker keepChecker) {
		int[] positions = new int[values.length];
		int count = 0;
		for (int i = 0; i < values.length; i++) {
			int value = values[i];
			if (value < 0 || inOther[value] || keepChecker.isEnabledAt(value)) {
				positions[count++] = i;
			}
		}
		int[] result = new int[count];
		System.arraycopy(positions, 0, result, 0, count);
		return result;
	}

	private static int[] valuesAt(int[] values, int[] positions) {
		int[] result = new int[positions.length];
		for (int i = 0; i < positions.length; i++) {
			result[i] = values[positions[i]];
		}
		return result;
	}
}
