/*
 * Passes tree-expand events to the owning ExtendedTree when its flag allows it. Collapse events
 * are ignored. The false argument is passed on as given.
 */
package nortania;

import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.tree.TreePath;

final class TreeExpansionHandler implements TreeExpansionListener {
	private ExtendedTree owner;

	TreeExpansionHandler(ExtendedTree tree) {
		this.owner = tree;
	}

	public final void treeExpanded(TreeExpansionEvent event) {
		if (ExtendedTree.shouldHandleExpansion(owner)) {
			TreePath path = event.getPath();
			owner.handleExpansion(path, false);
		}
	}

	public final void treeCollapsed(TreeExpansionEvent event) {
	}
}
