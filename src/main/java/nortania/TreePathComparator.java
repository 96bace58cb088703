package nortania;

import java.util.Comparator;

import javax.swing.tree.TreePath;

/**
 * Orders tree paths by the row they show in, top to bottom. Paths that are not shown (row -1) come
 * first.
 */
final class TreePathComparator implements Comparator {

    private final TreeSelectionTracker tracker;

    TreePathComparator(TreeSelectionTracker tracker) {
        this.tracker = tracker;
    }

    public final int compare(Object first, Object second) {
        ExtendedTree tree = TreeSelectionTracker.getTree(tracker);
        int row1 = tree.getRowForPath((TreePath) first);
        int row2 = tree.getRowForPath((TreePath) second);
        return row1 < row2 ? -1 : (row1 == row2 ? 0 : 1);
    }
}
