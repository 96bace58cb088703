/*
 * Holds the left and right line ranges of one difference between two sides, tied to an owner
 * object that sameRange compares by identity. create turns a pair of content nodes into line
 * indices through MatchFinder and checks that at least one side is non-empty. collectNodes is a
 * separate static walk that gathers filtered children of a node tree.
 */
package nortania;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * This class is used to store line number data.
 */
public class DiffBlock {
    /**
     * True only when both blocks share the same owner instance and all four bounds are equal.
     */
    public static boolean sameRange(DiffBlock first, DiffBlock second) {
        if (second.owner != first.owner) {
            return false;
        }
        if (second.leftStart == first.leftStart && second.leftEnd == first.leftEnd && second.rightStart == first.rightStart && second.rightEnd == first.rightEnd) {
            return true;
        }
        return false;
    }

    /**
     * Each bound is the line index of the node's start or end match, falling back to the other
     * match and then to -1. A side counts as empty when end minus start is negative: left 5..4
     * with right 5..7 gives RIGHT_ONLY, left 5..7 with right 5..4 gives LEFT_ONLY, both non-empty
     * gives MODIFIED.
     */
    public static DiffBlock create(Object owner, NodeValue sides, ContentNode leftNode, ContentNode rightNode) {
        BlockKind blockKind;
        int leftStart = findStartLineIndex(leftNode, sides.getLeftSource().getViewModel());
        int leftEnd = findEndLineIndex(leftNode, sides.getLeftSource().getViewModel());
        int rightStart = findStartLineIndex(rightNode, sides.getRightSource().getViewModel());
        int rightEnd = findEndLineIndex(rightNode, sides.getRightSource().getViewModel());
        if (leftEnd - leftStart < 0) {
            // Rejects a block where both sides are empty.
            Preconditions.checkArgument(rightEnd - rightStart >= 0, "");
            blockKind = BlockKind.RIGHT_ONLY;
        } else {
            blockKind = rightEnd - rightStart < 0 ? BlockKind.LEFT_ONLY : BlockKind.MODIFIED;
        }
        return new DiffBlock(owner, leftStart, leftEnd, rightStart, rightEnd, blockKind);
    }

    private Object owner;
    private int leftStart;
    private int leftEnd;
    private int rightStart;
    private int rightEnd;

    private DiffBlock(Object owner, int leftStart, int leftEnd, int rightStart, int rightEnd, BlockKind blockKind) {
        // Owner must be non-null, since sameRange relies on comparing owners.
        Preconditions.checkNotNull(owner);
        this.owner = owner;
        this.leftStart = leftStart;
        this.leftEnd = leftEnd;
        this.rightStart = rightStart;
        this.rightEnd = rightEnd;
    }

    public final int getLeftStart() {
        return this.leftStart;
    }

    public final int getLeftEnd() {
        return this.leftEnd;
    }

    public final int getRightStart() {
        return this.rightStart;
    }

    public final int getRightEnd() {
        return this.rightEnd;
    }

    private static int findStartLineIndex(ChildNode node, ViewModel layout) {
        NamedItem2 item;
        if ((item = (NamedItem2) MatchFinder.findStart(node, layout)) != null) {
            return item.getLineIndex();
        }
        NamedItem2 item2;
        if ((item2 = (NamedItem2) MatchFinder.findEnd(node, layout)) != null) {
            return item2.getLineIndex();
        }
        return -1;
    }

    /**
     * Mirror of findStartLineIndex: end match first, then start match, then -1.
     */
    private static int findEndLineIndex(ChildNode node, ViewModel layout) {
        NamedItem2 item;
        if ((item = (NamedItem2) MatchFinder.findEnd(node, layout)) != null) {
            return item.getLineIndex();
        }
        NamedItem2 item2;
        if ((item2 = (NamedItem2) MatchFinder.findStart(node, layout)) != null) {
            return item2.getLineIndex();
        }
        return -1;
    }

    public DiffBlock() {
    }

    /**
     * Returns the children of node, in visit order, that pass the filter; an empty immutable list
     * when node is null.
     */
    public static List collectNodes(Object node, NodeFilter nodeFilter, boolean recursive, ChildProvider childProvider, ListProvider listProvider) {
        if (node == null) {
            return Collections.EMPTY_LIST;
        }
        List items = new ArrayList(2000);
        List queue = new LinkedList();
        queue.add(node);
        while (queue.size() > 0) {
            Object item = queue.remove(0);
            for (Object child : childProvider.getChildren(item)) {
                // A null filter accepts every child.
                if (!(nodeFilter != null) || nodeFilter.accept(child)) {
                    items.add(child);
                }
            }
            if (recursive) {
                // Inserting at the front makes the walk depth-first: items from toList are visited
                // before anything queued earlier, keeping their own order.
                queue.addAll(0, listProvider.toList(item));
            }
        }
        return items;
    }
}
