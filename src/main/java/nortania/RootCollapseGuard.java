/*
 * Vetoes collapsing the tree root through one shared stateless listener instance, while expanding
 * is never refused.
 */
package nortania;

import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.ExpandVetoException;
import javax.swing.tree.TreePath;

/**
 * Disallows collapsing the root.
 *
 */
public final class RootCollapseGuard implements TreeWillExpandListener {
    public static final TreeWillExpandListener INSTANCE
            = new RootCollapseGuard();

    private RootCollapseGuard() {
        // Empty.
    }

    public void treeWillExpand(TreeExpansionEvent event) {
    }

    public void treeWillCollapse(TreeExpansionEvent event)
            throws ExpandVetoException {
        final TreePath path = event.getPath();
        // A path of exactly one element is the root itself, so only collapsing the root throws the
        // veto.
        if (path.getPathCount() == 1) {
            throw new ExpandVetoException(event);
        }
    }
}
