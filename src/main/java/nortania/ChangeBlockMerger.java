package nortania;

import java.util.List;

/**
 * Each block covers inclusive line ranges on sides A and B. A side is empty when its start exceeds
 * its end.
 */
public class ChangeBlockMerger  {
    private DiffLines range;
    private RangeChecker comparator;

    /**
     * Creates a change block merger.
     * @param lines the lines of both files
     * @param comparator the compare to find equal line segments
     */
    public ChangeBlockMerger(DiffLines lines, RangeChecker comparator) {
        Require.notNull(lines);
        Require.notNull(comparator);
        this.range = lines;
        this.comparator = comparator;
    }

    /**
     * Merges adjacent change blocks and moves equal lines between
     * neighbouring blocks, merging them where they become adjacent.
     * @param list the blocks to merge. The blocks are modified and entries
     *   are removed if two blocks are merged
     * @throws CompareException if the lines cannot be compared
     */
    public final void merge(List list) throws CompareException {
        if (list.isEmpty()) return;

        ChangeBlock previous = null;

        for (int i = 0; i < list.size();) {
            ChangeBlock block = (ChangeBlock) list.get(i);
            if (previous == null) {
	            i++;
	            previous = block;
            } else {
	            // Blocks must be sorted and must not overlap on either side.
	            Require.isTrue(previous.getEndA() < block.getStartA(), "");
	            Require.isTrue(previous.getEndB() < block.getStartB(), "");

	            // The first pass joins blocks that touch on both sides. For example, A 3..4/B 5..6
	            // followed by A 5..7/B 7..7 becomes A 3..7/B 5..7. The index is not advanced after
	            // a removal, so the grown block is compared with its new successor.
	            if (previous.getEndA() + 1 != block.getStartA()) {
		            Require.isTrue(previous.getEndB() != block
		              .getStartB()
		              + 1, "");
		            previous = block;
		            i++;
	            } else if (previous.getEndB() + 1 != block.getStartB()) {
		            Require.isTrue(previous.getEndA() != block
		              .getStartA()
		              + 1, "");
		            previous = block;
		            i++;
	            } else {
		            previous.setEndA(block.getEndA());
		            previous.setEndB(block.getEndB());
		            list.remove(i);
	            }
            }
        }

        // The second pass slides blocks up. With stopOnFail set, a block that cannot reach its
        // predecessor stays where it is.
        for (int i = 0; i < list.size();)
	        if (!mergeWithPrevious(list, i, true))
	          i++;

        // The third pass slides blocks down towards the next block or the end of the file.
        for (int i = 0; i < list.size();)
	        if (!mergeWithNext(list, i))
	          i++;
    }

	/**
	 * Tries to merge the change with the previous block. If possible, matching
	 * unchanged lines are moved into the change. If the two blocks are
	 * adjacent after matching, they are merged.
	 * @param list the blocks list
	 * @param i the block index
	 * @param stopOnFail if set and the block cannot be merged, the block is
	 *   left unchanged
	 * @return whether the block was moved or merged
	 * @throws CompareException if the lines cannot be compared
	 */
  public final boolean mergeWithPrevious(List list,
    int i, boolean stopOnFail)
    throws CompareException {
    if (i == 0) return false;

    ChangeBlock previous = (ChangeBlock) list.get(i - 1);
    ChangeBlock block = (ChangeBlock) list.get(i);
    int previousEndA = previous.getEndA();
    int previousEndB = previous.getEndB();
    int startA = block.getStartA();
    int endA = block.getEndA();
    int startB = block.getStartB();
    int endB = block.getEndB();

    Require.isTrue(startA > previousEndA, "");
    Require.isTrue(startB > previousEndB, "");
    Require.isTrue(startA <= endA || startB <= endB, "");

    // A block can close the gap only if the gap is the same length on both sides. For example,
    // previous ends A 4/B 9 and the block starts A 7/B 12: both gaps are 2.
    if (startA - previousEndA != startB - previousEndB) return false;

    // Shift up one line while the line above equals the block's last line on each side. An empty
    // side always allows the shift.
    while (startA > previousEndA + 1
      && (startA > endA || comparator.checkRowsBefore(startA - 1, endA))
      && (startB > endB || comparator.checkRowsAfter(startB - 1, endB))) {
      startA--;
      endA--;
      startB--;
      endB--;
    }

    if (startA > previousEndA + 1) {
      if (stopOnFail) return false;

      block.setStartA(startA);
      block.setEndA(endA);
      block.setStartB(startB);
      block.setEndB(endB);
    } else {
      // The block's lengths are appended to the previous block. For example, previous A 2..4 plus
      // a 3-line block ends at A 7.
      previous.setEndA(previous.getEndA() + (endA - startA + 1));
      previous.setEndB(previous.getEndB() + (endB - startB + 1));
      list.remove(i);
    }

    return true;
  }

	/**
	 * Tries to move equal lines from behind the block into it. If the block
	 * becomes adjacent to the next block, it is merged into the next block.
	 * @param list the blocks list
	 * @param i the block index
	 * @return whether the block was merged into the next block and removed
	 * @throws CompareException if the lines cannot be compared
	 */
  public final boolean mergeWithNext(List list, int i)
    throws CompareException {
    ChangeBlock next = i < list.size() - 1 ? (ChangeBlock) list.get(i + 1) : null;

    ChangeBlock block = (ChangeBlock) list.get(i);
    // Without a next block the limit is the line count, so a block can grow at most to the last
    // line.
    int limitA = next != null ? next.getStartA() : range.getLineCountA();
    int limitB = next != null ? next.getStartB() : range.getLineCountB();

    int startA = block.getStartA();
    int endA = block.getEndA();
    int startB = block.getStartB();
    int endB = block.getEndB();

    Require.isTrue(endA < limitA, "");
    Require.isTrue(endB < limitB, "");
    Require.isTrue(startA <= endA || startB <= endB, "");

    // Shift down one line while the line below equals the block's first line on each side.
    while (endA < limitA - 1 && endB < limitB - 1
      && (startA > endA || comparator.checkRowsBefore(startA, endA + 1))
      && (startB > endB || comparator.checkRowsAfter(startB, endB + 1))) {
      startA++;
      endA++;
      startB++;
      endB++;
    }

    // Merged only if both sides reach the next block, whose start moves back by the block's
    // lengths. Otherwise the block keeps its shifted position and false is returned, even if it
    // moved.
    if (next != null && endA == limitA - 1 && endB == limitB - 1) {
      next.setStartA(next.getStartA() - (endA - startA + 1));
      next.setStartB(next.getStartB() - (endB - startB + 1));
      list.remove(i);
      return true;
    } else {
      block.setStartA(startA);
      block.setEndA(endA);
      block.setStartB(startB);
      block.setEndB(endB);
      return false;
    }
  }

  public ChangeBlockMerger() {}
}
