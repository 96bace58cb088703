/*
 * Runs a diff walk over a sequence, flags which mapped left and right positions fall inside
 * recorded matches, and turns those flags into a list of change objects. compute hands this object
 * to a DiffApplier and walks it; the walk reports matches through recordMatch. DiffBuilder then
 * reads both flag arrays, with this object as the DiffSource that creates the results.
 */
package nortania;

import java.util.List;

public final class DiffSelectionMarker implements SelectionMarker, DiffSource {
  private final DiffSequence sequence;

  private final IndexMap indexMap;

  /**
   * One flag per left position, sized by indexMap.leftCount; rightMarked is the same for the right
   * side.
   */
  private final boolean[] leftMarked;

  private final boolean[] rightMarked;

  /**
   * Passed to the DiffApplier; the two-argument constructor uses Integer.MAX_VALUE.
   */
  private final int maxLength;

  public DiffSelectionMarker(final DiffSequence sequence, final IndexMap indexMap) {
    this(sequence, indexMap, Integer.MAX_VALUE);
  }

  public DiffSelectionMarker(final DiffSequence sequence, final IndexMap indexMap, final int length) {
    Checks.check(sequence);
    Checks.check(indexMap);
    this.sequence = sequence;
    this.indexMap = indexMap;
    leftMarked = new boolean[indexMap.leftCount()];
    rightMarked = new boolean[indexMap.rightCount()];
    maxLength = length;
  }

  public void recordMatch(final int leftStart,
      final int leftEnd,
      final int rightStart,
      final int rightEnd) {
    // mark the nodes involved in this change as used
    for (int j = leftStart; j <= leftEnd; j++) {
      // Ranges are inclusive at both ends: recordMatch(2, 4, ...) flags the mapped left positions
      // of 2, 3 and 4. A position flagged twice fails this check, so recorded ranges must not
      // overlap.
      Checks.check(!leftMarked[indexMap.leftIndex(j)], "");
      leftMarked[indexMap.leftIndex(j)] = true;
    }
    for (int j = rightStart; j <= rightEnd; j++) {
      Checks.check(!rightMarked[indexMap.rightIndex(j)], "");
      rightMarked[indexMap.rightIndex(j)] = true;
    }
  }

  public List compute() throws DiffException {
    final DiffApplier traverser = new DiffApplier(sequence, this, maxLength);
    traverser.walk();
    return DiffBuilder.build(leftMarked, rightMarked, this);
  }

  public Object createChange(final int startLeft, final int endLeft, final int startRight, final int endRight) {
    return new ChangeRange(startLeft, endLeft, startRight, endRight);
  }

  /**
   * Unchanged ranges yield null, so only changed ranges produce ChangeRange objects.
   */
  public Object createUnchanged(final int startLeft, final int endLeft, final int startRight, final int endRight) {
    return null;
  }
}
