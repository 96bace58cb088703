package nortania;

import javax.swing.JTree;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/**
 * Tree that, when a node is expanded, also expands a chain of only children below it, so a
 * single path of folders opens in one step.
 */
public class ExtendedTree extends JTree implements TreeComponent {

    /**
     * True while handleExpansion expands nodes itself, so those expansions are not handled again.
     */
    private boolean expanding;

    public ExtendedTree(TreeModel model) {
        super(model);
        addTreeExpansionListener(new TreeExpansionHandler(this));
    }

    /**
     * Expands the only child of the node at path, then its only child, and so on. With all, every
     * non-leaf child is expanded, down to the leaves.
     */
    public void handleExpansion(TreePath path, boolean all) {
        expanding = true;
        try {
            expandBelow(path, all);
        } finally {
            expanding = false;
        }
    }

    private void expandBelow(TreePath path, boolean all) {
        TreeModel model = getModel();
        Object node = path.getLastPathComponent();
        int count = model.getChildCount(node);
        if (!all && count != 1) {
            return;
        }
        for (int i = 0; i < count; i++) {
            Object child = model.getChild(node, i);
            if (!model.isLeaf(child)) {
                TreePath childPath = path.pathByAddingChild(child);
                expandPath(childPath);
                expandBelow(childPath, all);
            }
        }
    }

    static boolean shouldHandleExpansion(ExtendedTree tree) {
        return !tree.expanding;
    }
}
