/*
 * Decides whether two texts are similar enough to count as equal. It walks the diff matches and
 * sums the matched lengths on each side, then compares the two coverage ratios with a threshold.
 */
package nortania;

public final class SimilarityChecker implements FileEqualityChecker, MatchListener {
	private final StringPairComparator comparator = new StringPairComparator();

	private int matchedCount;
	private int totalCount;

	/**
	 * The ranges are inclusive, so 3 to 7 counts as 5 units.
	 */
	public final void recordMatch(int oldStart, int oldEnd, int newStart, int newEnd) {
		matchedCount += (oldEnd - oldStart) + 1;
		totalCount += (newEnd - newStart) + 1;
	}

	public final boolean compareFiles2(String oldText, String newText, CompareContext context) throws CompareException {
		comparator.setContent(oldText, newText, context);
		matchedCount = 0;
		totalCount = 0;

		(new DiffApplier(comparator, this, Integer.MAX_VALUE)).walk();
		// Example: old text of 100 with 85 matched gives 0.85, and new text of 100 with 80 matched
		// gives 0.80. The sum is 1.65, which is at least 1.6, so the files count as equal.
		return (((double) matchedCount) / oldText.length()) + ((double) totalCount / newText.length()) >= 1.6;
	}
}
