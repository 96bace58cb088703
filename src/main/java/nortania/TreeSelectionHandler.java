/*
 * Forwards every tree selection change to SelectionOwner, passing the owner and the tree's last
 * selected node.
 */
package nortania;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

final class TreeSelectionHandler implements TreeSelectionListener {

    private FileTree tree;
    private SelectionOwner owner;

    TreeSelectionHandler(SelectionOwner owner, FileTree tree) {
        this.owner = owner;
        this.tree = tree;
    }

    public final void valueChanged(TreeSelectionEvent event) {
        // Null when the selection was cleared; the cast requires tree nodes to be
        // LabeledComponents.
        final LabeledComponent fileNode = (LabeledComponent) tree
                .getLastSelectedPathComponent();
        SelectionOwner.onSelectionChanged(owner, fileNode);
    }
}
