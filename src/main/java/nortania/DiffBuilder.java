package nortania;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the matched-position flags of both sides into ranges. The matched positions of the two
 * sides pair up in order, so runs where both sides are matched are unchanged and the unmatched
 * positions between them form the changes.
 */
final class DiffBuilder {

	private DiffBuilder() {
	}

	/**
	 * Returns the non-null objects the source creates for the runs, in order. Ranges are
	 * inclusive; an empty side of a change ends one below its start.
	 */
	public static List build(boolean[] leftMarked, boolean[] rightMarked, DiffSource source) {
		List result = new ArrayList();
		int leftCount = leftMarked.length;
		int rightCount = rightMarked.length;
		int i = 0;
		int j = 0;
		while (i < leftCount || j < rightCount) {
			int leftStart = i;
			int rightStart = j;
			while (i < leftCount && j < rightCount && leftMarked[i] && rightMarked[j]) {
				i++;
				j++;
			}
			if (i > leftStart) {
				add(result, source.createUnchanged(leftStart, i - 1, rightStart, j - 1));
			}

			leftStart = i;
			rightStart = j;
			while (i < leftCount && !leftMarked[i]) {
				i++;
			}
			while (j < rightCount && !rightMarked[j]) {
				j++;
			}
			if (i > leftStart || j > rightStart) {
				add(result, source.createChange(leftStart, i - 1, rightStart, j - 1));
			} else {
				// Neither run moved: one side has matched positions left that the other lacks.
				Checks.check(i == leftCount && j == rightCount, "Matched positions do not pair up");
			}
		}
		return result;
	}

	private static void add(List result, Object range) {
		if (range != null) {
			result.add(range);
		}
	}
}
