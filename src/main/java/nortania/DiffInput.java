package nortania;

/**
 * The lines of an ItemGrid as a sequence pair: a row and a column are equal when the checker finds
 * their texts similar. Each pair is checked once and the answer kept.
 */
final class DiffInput extends DiffSequence {

	private static final byte UNKNOWN = 0;
	private static final byte SIMILAR = 1;
	private static final byte DIFFERENT = 2;

	private final ItemGrid data;
	private final FileEqualityChecker checker;
	private final CompareContext context;
	private final byte[][] answers;

	public DiffInput(ItemGrid data, FileEqualityChecker checker, CompareContext context) {
		this.data = (ItemGrid) Preconditions.checkNotNull(data);
		this.checker = (FileEqualityChecker) Preconditions.checkNotNull(checker);
		this.context = context;
		this.answers = new byte[data.getRowCount()][data.getColumnCount()];
	}

	/**
	 * The number of left lines, the rows.
	 */
	public final int getLeft() {
		return data.getRowCount();
	}

	/**
	 * The number of right lines, the columns.
	 */
	public final int getRight() {
		return data.getColumnCount();
	}

	public final int getLeftCount() {
		return data.getRowCount();
	}

	public final int getRightCount() {
		return data.getColumnCount();
	}

	public final boolean leftRightEqual(int leftIndex, int rightIndex) throws CompareException {
		byte answer = answers[leftIndex][rightIndex];
		if (answer == UNKNOWN) {
			answer = checker.compareFiles2(data.getLabel(leftIndex), data.getTooltip(rightIndex), context) ? SIMILAR : DIFFERENT;
			answers[leftIndex][rightIndex] = answer;
		}
		return answer == SIMILAR;
	}
}
