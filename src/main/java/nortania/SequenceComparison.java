/*
 * Compares two int arrays element by element. The constructor copies both arrays, so later changes
 * by the caller do not reach the comparison. It also stores one more than the largest value found
 * in either array, which getLength returns. For example, {3, 7} and {5} give 8. isEqualRow calls
 * ensureLoaded before comparing the two indexed values.
 */
package nortania;

/**
 * Sequence comparator for raw integer sequences. The given sequences are copied; rows are
 * compared by the {@link SequenceComparison#isEqualRow(int, int) isEqualRow} method.
 */
final class SequenceComparison extends SequenceComparator {

  private final int maxValue;
  private final int[] sequence1;
  private final int[] sequence2;

  public SequenceComparison(
      final int[] sequence1, final int[] sequence2, final CompareContext context) {
    super(context);
    final int[] s1 = copyArray(sequence1);
    final int[] s2 = copyArray(sequence2);
    // findMax starts from 0, so empty arrays or all-negative values give 0 here and the stored
    // value is at least 1.
    int m = Math.max(findMax(s1), findMax(s2)) + 1;
    this.maxValue = m;
    this.sequence1 = s1;
    this.sequence2 = s2;
  }

  public final int getLength() {
    return this.maxValue;
  }

  public final int[] getLinesA() {
    return this.sequence1;
  }

  public final int[] getLinesB() {
    return this.sequence2;
  }

  public final int getLength1() {
    return this.sequence1.length;
  }

  public final int getLength2() {
    return this.sequence2.length;
  }

  public final boolean isEqualRow(final int rowIndex1, final int rowIndex2)
      throws SyncException2 {
    ensureLoaded();
    return this.sequence1[rowIndex1] == this.sequence2[rowIndex2];
  }

  private static int[] copyArray(final int[] data) {
    final int[] result = new int[data.length];
    System.arraycopy(data, 0, result, 0, data.length);
    return result;
  }

  private static int findMax(final int[] data) {
    int max = 0;
    final int length = data.length;
    for (int i = 0; i < length; i++) {
      max = Math.max(max, data[i]);
    }
    return max;
  }
}
