/*
 * Sequence comparator over two int arrays, where two positions match when their values are equal.
 * Side lengths come straight from the arrays, while getLength returns the offset given at
 * construction. isEqualAt calls ensureLoaded before comparing, and an index past either array
 * throws ArrayIndexOutOfBoundsException.
 */
package nortania;

final class IntArrayDiff extends SequenceComparator {
  private final int offset;

  private final int[] rightValues;
  private final int[] leftValues;

  public IntArrayDiff(int[] leftValues, int[] rightValues, int offset,
    CompareContext context)
  {
    super(context);
    this.offset = offset;
    this.leftValues = leftValues;
    this.rightValues = rightValues;
  }

  public final int getLength() {
    return offset;
  }

  public final int[] getLinesA() {
    return leftValues;
  }

  public final int[] getLinesB() {
    return rightValues;
  }

  public final int getLeftLength() {
    return leftValues.length;
  }

  public final int getRightLength() {
    return rightValues.length;
  }

  public final boolean isEqualAt(int offsetA, int offsetB) throws SyncException2
  {
    ensureLoaded();
    return leftValues[offsetA] == rightValues[offsetB];
  }
}
