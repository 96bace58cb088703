/*
 * Serves two line arrays to the diff code; setContents must be called first, since every other
 * method reads the arrays or the context it sets. leftRightEqual checks for cancellation before
 * each comparison, and checkRowsBefore and checkRowsAfter compare two lines within the left or the
 * right array.
 */
package nortania;

public final class StringArrayDiffModel implements RangeChecker, DiffModel, DiffSequences {
	private String[] leftLines;
	private String[] rightLines;
	private CompareContext context;

	public final int getLeftCount() {
		return leftLines.length;
	}

	public final int getRightCount() {
		return rightLines.length;
	}

	public final boolean leftRightEqual(int leftIdx, int rightIdx)
	        throws SyncException2 {
		context.checkCancelled();
		return leftLines[leftIdx].equals(rightLines[rightIdx]);
	}

	public final Object getLeft(int idx) {
		return leftLines[idx];
	}

	public final Object getRight(int idx) {
		return rightLines[idx];
	}

	public final boolean checkRowsBefore(int i, int hintLeft) {
		return leftLines[i].equals(leftLines[hintLeft]);
	}

	public final boolean checkRowsAfter(int i, int hintRight) {
		return rightLines[i].equals(rightLines[hintRight]);
	}

	public final void setContents(String[] left, String[] right,
	        CompareContext stat) {
		leftLines = left;
		rightLines = right;
		context = stat;
	}
}
