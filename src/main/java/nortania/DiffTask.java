/*
 * Turns an ordered list of diff ranges into linked content nodes for the left and right documents
 * of a merge session. The work runs on a coalescing timer. setData stores the ranges and
 * annotations. It fires at once when annotations are given and otherwise only schedules a run.
 * onTimeout then runs computeDiff on the stored data and focuses the first item. computeDiff
 * resets both documents and walks the ranges. Each gap before a range becomes a pair of peer root
 * nodes holding the skipped entries. Each range becomes one typed chunk node per side, linked to
 * its peer.
 */
package nortania;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

/*
 * Builds linked node structures for both sides of a comparison from a list of difference ranges.
 */
public final class DiffTask extends CoalescingTimer {
  private final MergeSession context;

  private final InitialFocusRunner resultHolder;

  private List differences;

  private Map annotations;

  /**
   * Must run on the event dispatch thread. The previous ends start at -1, so a first range at left
   * 3..4, right 2..2 leaves a gap of left 0..2 (count 3) and right 0..1 (count 2). That gap goes
   * to a pair of roots. The range itself then gets a left chunk of count 2 and a right chunk of
   * count 1. A final gap runs from left 5 and right 3 to the ends of both lists.
   */
  public static void computeDiff(final MergeSession panel, final List resultList, final Map annotations) {
    EdtUtils.assertEdt();
    final SequenceBuilder leftSequence = panel.getLeftSequence();
    final SequenceBuilder rightSequence = panel.getRightSequence();
    final ImageUtil leftDocument = panel.getLeftDocument();
    final ImageUtil rightDocument = panel.getRightDocument();
    leftDocument.reset();
    rightDocument.reset();
    final EntryList leftEntries = new EntryList(panel.getLeftEntries());
    final EntryList rightEntries = new EntryList(panel.getRightEntries());
    int lastLeftEnd = -1;
    int lastRightEnd = -1;
    for (Iterator iterator = resultList.iterator(); iterator.hasNext();) {
      final DiffRange result = (DiffRange) iterator.next();
      final int leftStart = result.getLeftStart();
      final int rightStart = result.getRightStart();
      final int leftCount = result.getLeftEnd() - result.getLeftStart() + 1;
      final int rightCount = result.getRightEnd() - result.getRightStart() + 1;
      // A range may not start before the end of the previous range on either side.
      Preconditions.check(leftStart >= lastLeftEnd, "");
      Preconditions.check(rightStart >= lastRightEnd, "");
      // A gap on the left must come with a gap on the right. Each gap spans from one past the
      // previous end up to, but not including, the new start.
      if (lastLeftEnd + 1 < leftStart) {
        Preconditions.check(lastRightEnd + 1 < rightStart, "");
        DiffTask.diffRange(leftSequence,
            rightSequence,
            leftDocument,
            rightDocument,
            leftEntries,
            rightEntries,
            lastLeftEnd + 1,
            lastRightEnd + 1,
            leftStart - (lastLeftEnd + 1),
            rightStart - (lastRightEnd + 1));
      }
      // Each side's own count is passed first and the other side's second, which lets buildChunk
      // choose between insertion and deletion.
      final ContentNode leftChunk = DiffTask.buildChunk(leftSequence,
          leftEntries,
          leftDocument,
          leftStart,
          leftCount,
          rightCount,
          result.isModified());
      final ContentNode rightChunk = DiffTask.buildChunk(rightSequence,
          rightEntries,
          rightDocument,
          rightStart,
          rightCount,
          leftCount,
          result.isModified());
      // Modified ranges pair their entries one to one. Each entry's children are replaced by the
      // list the annotations map holds for that entry, or null when it has none.
      if (result.isModified()) {
        Preconditions.check(leftCount == rightCount, "");
        for (int i = 0; i < leftCount; i++) {
          final NamedItem2 leftItem = (NamedItem2) leftEntries.getEntry(leftStart + i);
          leftItem.setChildren((List) annotations.get(leftItem));
          final NamedItem2 rightItem = (NamedItem2) rightEntries.getEntry(rightStart + i);
          rightItem.setChildren((List) annotations.get(rightItem));
        }
      }
      // link the nodes of both sides
      leftChunk.setPeer(rightChunk);
      // These ends become the base for the next gap check.
      lastLeftEnd = result.getLeftEnd();
      lastRightEnd = result.getRightEnd();
    }
    // Entries after the last range, on either side, are attached to one more pair of peer roots.
    if (lastLeftEnd < leftEntries.size() - 1 || lastRightEnd < rightEntries.size() - 1) {
      DiffTask.diffRange(leftSequence,
          rightSequence,
          leftDocument,
          rightDocument,
          leftEntries,
          rightEntries,
          lastLeftEnd + 1,
          lastRightEnd + 1,
          leftEntries.size() - (lastLeftEnd + 1),
          rightEntries.size() - (lastRightEnd + 1));
    }
    // The result count is the number of ranges, not the number of nodes built.
    panel.setResultCount(resultList.size());
  }

  public DiffTask(final MergeSession panel, final FocusGroup focusManager) {
    super(500, true);
    Preconditions.check(panel);
    context = panel;
    resultHolder = new InitialFocusRunner(focusManager);
  }

  /**
   * Uses the fields stored by setData, so setData must run before the timer fires.
   */
  protected void onTimeout() {
    DiffTask.computeDiff(context, differences, annotations);
    resultHolder.focusFirst();
  }

  public void setData(final List resultList, final Map annotations) {
    this.differences = resultList;
    this.annotations = annotations;
    if (annotations != null) {
      fireNow();
    }
    else {
      schedule();
    }
  }

  /*
   * Creates a linked pair of nodes for the range between two differences and
   * attaches the entries of both sides to them.
   */
  private static void diffRange(final SequenceBuilder sequence1,
      final SequenceBuilder sequence2,
      final ImageUtil document1,
      final ImageUtil document2,
      final EntryList object1,
      final EntryList object2,
      final int leftStart,
      final int rightStart,
      final int leftCount,
      final int rightCount) {
    final ContentNode root1 = SequenceBuilder.createRoot(document1);
    final ContentNode root2 = SequenceBuilder.createRoot(document2);
    root1.setPeer(root2);
    DiffTask.attachRange(root1, object1, leftStart, leftCount);
    DiffTask.attachRange(root2, object2, rightStart, rightCount);
  }

  private static void attachRange(final ContentNode doc, final EntryList object, final int start, final int count) {
    // The loop also stops at the list end, so a count past the last entry is cut off: start 5,
    // count 4 and size 7 attach only 5 and 6.
    for (int j = start; j < start + count && j < object.size(); j++) {
      final EditorResult entry = object.getEntry(j);
      entry.attach(doc);
    }
  }

  private static ContentNode buildChunk(final SequenceBuilder sequence,
      final EntryList entryList,
      final ImageUtil nodeDocument,
      final int startIndex,
      final int leftCount,
      final int rightCount,
      final boolean modified) {
    ContentNode node;
    // Here leftCount is this side's count and rightCount the other side's. An empty own side
    // becomes an insertion node and an empty other side a deletion; only a non-empty pair consults
    // modified. An insertion attaches no entries, because its count is 0.
    if (leftCount == 0) {
      Preconditions.check(rightCount > 0, "");
      node = SequenceBuilder.createInsertion(nodeDocument);
    }
    else if (rightCount == 0) {
      node = SequenceBuilder.createDeletion(nodeDocument);
    }
    else if (modified) {
      node = SequenceBuilder.createModified(nodeDocument);
    }
    else {
      node = SequenceBuilder.createUnchanged(nodeDocument);
    }
    DiffTask.attachRange(node, entryList, startIndex, leftCount);
    return node;
  }
}
