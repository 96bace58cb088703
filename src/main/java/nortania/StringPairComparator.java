package nortania;

/**
 * Compares two texts character by character, e.g. the two lines of a modified line pair.
 */
public final class StringPairComparator extends DiffSequence implements DiffLines, RangeChecker {

	private String left = "";
	private String right = "";
	private CompareContext context;

	/**
	 * Must be called before the texts are compared; null texts count as empty.
	 */
	public final void setContent(String left, String right, CompareContext context) {
		this.left = left != null ? left : "";
		this.right = right != null ? right : "";
		this.context = context;
	}

	public final int getLeftLength() {
		return left.length();
	}

	public final int getRightLength() {
		return right.length();
	}

	public final int getLeftCount() {
		return left.length();
	}

	public final int getRightCount() {
		return right.length();
	}

	public final boolean leftRightEqual(int leftIndex, int rightIndex) throws CompareException {
		checkCancelled(context);
		return left.charAt(leftIndex) == right.charAt(rightIndex);
	}

	public final int getLineCountA() {
		return left.length();
	}

	public final int getLineCountB() {
		return right.length();
	}

	/**
	 * Compares two characters of the left text.
	 */
	public final boolean checkRowsBefore(int indexA, int otherIndexA) {
		return left.charAt(indexA) == left.charAt(otherIndexA);
	}

	/**
	 * Compares two characters of the right text.
	 */
	public final boolean checkRowsAfter(int indexB, int otherIndexB) {
		return right.charAt(indexB) == right.charAt(otherIndexB);
	}
}
