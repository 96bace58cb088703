/*
 * Walks a diff recursively and reports matched runs of left and right elements to an EditSink.
 * walk wraps the DiffSequences in a DiffCursor, and walkDiff narrows and restores that cursor's
 * window. At each level the MiddleSnakeDiffer picks a split, applyRange reports the snake as a
 * match, and the parts before and after it are walked again. applyRange checks the pairs of a run
 * against the cursor before handing the sink absolute bounds. Two static helpers, separate from
 * the walk, select children of an ElementNode by name.
 */
package nortania;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DiffApplier
{
    public DiffApplier(DiffSequences diffTable, EditSink editSink, int blockSize)
    {
        boolean allowed;
        // A block size below 2 fails the check before any field is set.
        Checks.check(allowed = blockSize >= 2, "");
        this.diffTable = diffTable;
        this.editSink = editSink;
        // The differ is sized once from the full sequence counts and reused at every recursion
        // level.
        table = new MiddleSnakeDiffer(diffTable.getLeftCount(), diffTable.getRightCount(), blockSize);
    }

    public final void walk() throws ApplyException
    {
        walkDiff(new DiffCursor(diffTable));
    }

    private void walkDiff(DiffCursor diffTable) throws ApplyException
    {
        int leftLength = diffTable.getLeftCount();
        int rightLength = diffTable.getRightCount();
        // A window with an empty side has nothing to match, so nothing is recorded.
        if (leftLength <= 0 || rightLength <= 0)
            return;
        int direction = table.findDiff(diffTable);
        // A non-positive result reports the whole window as one run, which passes applyRange's
        // length check only when both sides are equal in length.
        if (direction <= 0)
        {
            applyRange(diffTable, 1, leftLength, 1, rightLength);
            return;
        }
        // The result is copied into locals first, because the recursive walks below reuse the same
        // differ and overwrite its result.
        int snakeLeftIndex = table.getResult().getLeftIndex();
        int snakeRightIndex = table.getResult().getRightIndex();
        int snakeLeftLength = table.getResult().getLeftLength();
        int snakeRightLength = table.getResult().getRightLength();
        // Direction 1 means the sides differ by exactly one element, and the element at the snake
        // index on the longer side is skipped. Example: left 3, right 4, snakeLeftIndex 1,
        // snakeRightIndex 2 reports left 1..1 with right 1..1, then left 2..3 with right 3..4.
        if (direction == 1)
        {
            if (rightLength == leftLength + 1)
            {
                applyRange(diffTable, 1, snakeLeftIndex, 1, snakeRightIndex - 1);
                applyRange(diffTable, snakeLeftIndex + 1, snakeLeftLength, snakeRightIndex + 1,
                    snakeRightLength);
            }
            else if (leftLength == rightLength + 1)
            {
                applyRange(diffTable, 1, snakeLeftIndex - 1, 1, snakeRightIndex);
                applyRange(diffTable, snakeLeftIndex + 1, snakeLeftLength, snakeRightIndex + 1,
                    snakeRightLength);
            }
            else
            {
                // Any other length relation fails the check.
                Checks.check(false, "");
            }
            return;
        }
        // The bounds are saved because restrict changes the shared cursor in place, and the
        // caller's window must come back afterwards.
        int originalLeftStart = diffTable.getLeftStart();
        int originalRightStart = diffTable.getRightStart();
        int originalLeftEnd = diffTable.getLeftEnd();
        int originalRightEnd = diffTable.getRightEnd();
        try
        {
            // Narrows the cursor to the part before the snake start, with indices relative to the
            // current start.
            diffTable.restrict(originalLeftStart, originalLeftStart + snakeLeftIndex - 1,
                originalRightStart, originalRightStart + snakeRightIndex - 1);
            walkDiff(diffTable);
            // The full window is restored before applyRange, because applyRange turns relative
            // indices into absolute ones through getLeftStart and getRightStart.
            diffTable.restrict(originalLeftStart, originalLeftEnd, originalRightStart,
                originalRightEnd);
            applyRange(diffTable, snakeLeftIndex + 1, snakeLeftLength, snakeRightIndex + 1,
                snakeRightLength);
            // Narrows the cursor to the part after the snake end; the -1 + 1 cancels out.
            diffTable.restrict(originalLeftStart + snakeLeftLength - 1 + 1, originalLeftEnd,
                originalRightStart + snakeRightLength - 1 + 1, originalRightEnd);
            walkDiff(diffTable);
        }
        finally
        {
            // Runs even when a check or the sink throws, so an outer level never sees a narrowed
            // window.
            diffTable.restrict(originalLeftStart, originalLeftEnd, originalRightStart,
                originalRightEnd);
        }
    }

    private void applyRange(DiffCursor diffTable, int startLeft, int endLeft, int startRight,
        int endRight) throws ApplyException
    {
        boolean allowed;
        // Both ranges must have the same length.
        Checks.check(allowed = endLeft - startLeft == endRight - startRight, "");
        // An empty range, where the start is past the end, records nothing.
        if (startLeft <= endLeft && startRight <= endRight)
        {
            for (int offset = 0; offset < endLeft - startLeft; offset++)
            {
                Checks.check(allowed = diffTable.matches(startLeft + offset, startRight + offset), "");
            }

            // Converts the 1-based window-relative bounds to absolute ones, and the sink then gets
            // each bound less one. Example: with leftStart 1 and startLeft 1, left1 is 1 and the
            // sink receives 0.
            int left1 = diffTable.getLeftStart() + startLeft - 1;
            int left2 = diffTable.getLeftStart() + endLeft - 1;
            int right1 = diffTable.getRightStart() + startRight - 1;
            int right2 = diffTable.getRightStart() + endRight - 1;
            editSink.recordMatch(left1 - 1, left2 - 1, right1 - 1, right2 - 1);
        }
    }

    private DiffSequences diffTable;
    private EditSink editSink;
    /**
     * The split finder shared by every level of walkDiff.
     */
    private MiddleSnakeDiffer table;
    
    /**
     * Leaves all fields unset, so walk needs an instance built by the three-argument constructor.
     */
    public DiffApplier() {}

    /**
     * Returns a new list with the matching children in iteration order; it is empty when none
     * match.
     */
    public static List findChildrenByName(ElementNode parent, String name)
    {
        List children = new ArrayList();
        Iterator it = parent.childIterator();
        while (it.hasNext())
        {
            // Each child is cast, so a child that is not an ElementNode throws ClassCastException.
            ElementNode child = (ElementNode)it.next();
            if (child.getName().equals(name))
                children.add(child);
        }

        return children;
    }

    public static ElementNode getSingleChild(ElementNode parent, String name) throws SyncException
    {
        List children = findChildrenByName(parent, name);
        // Both zero matches and several matches are rejected.
        if (children.size() != 1)
        {
            throw new SyncException("Expected exactly one element with name '" + name + "'.");
        }
        else
        {
            return (ElementNode) children.get(0);
        }
    }
}
