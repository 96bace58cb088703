package nortania;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

import javax.swing.JTree;
import javax.swing.tree.TreePath;

/**
 * Brings the nodes below a node of a tree in line with the values the node model gives for them.
 * Nodes whose value is still there are kept (with their expanded state), new values get new nodes,
 * and nodes whose value is gone are dropped.
 */
public final class TreeUpdater {

	private final TreeModelHolder holder;
	private final NodeModel model;

	private TreeUpdater(TreeModelHolder holder, NodeModel model, DisplayMode displayMode) {
		this.holder = (TreeModelHolder) Preconditions.checkNotNull(holder);
		this.model = (NodeModel) Preconditions.checkNotNull(model);
		Preconditions.checkNotNull(displayMode);
	}

	/**
	 * Only the default display mode exists: every folder is a node of its parent.
	 */
	public static TreeUpdater create(TreeModelHolder holder, NodeModel model, DisplayMode displayMode) {
		return new TreeUpdater(holder, model, displayMode);
	}

	/**
	 * Updates the children of the node, and with recursive also all nodes below them, then tells
	 * the tree. done, if not null, runs once the tree shows the new nodes.
	 */
	public final void update(BranchNode node, boolean recursive, Runnable done) {
		Preconditions.checkNotNull(node);
		final JTree tree = holder.getTree();
		final List expanded = new ArrayList();
		if (tree != null) {
			final Enumeration paths = tree.getExpandedDescendants(node.getTreePath());
			while (paths != null && paths.hasMoreElements()) {
				expanded.add(((TreePath) paths.nextElement()).getLastPathComponent());
			}
		}

		updateChildren(node, recursive);
		holder.nodeStructureChanged(node);

		if (tree != null) {
			// Kept nodes that were expanded are expanded again, if they are still in the tree.
			for (final Iterator it = expanded.iterator(); it.hasNext();) {
				final BranchNode kept = (BranchNode) it.next();
				final TreePath path = kept.getTreePath();
				if (path.getPathComponent(0) == holder.getRoot()) {
					tree.expandPath(path);
				}
			}
		}
		if (done != null) {
			done.run();
		}
	}

	/**
	 * The old children and the new values are in the same order, so they are matched in one pass.
	 */
	private void updateChildren(BranchNode node, boolean recursive) {
		final List values = model.getChildren(node);
		final List oldChildren = new ArrayList();
		for (int i = 0; i < node.getChildCount(); i++) {
			oldChildren.add(node.getChildAt(i));
		}
		final List newChildren = new ArrayList(values.size());
		int next = 0;
		for (final Iterator it = values.iterator(); it.hasNext();) {
			final Object value = it.next();
			BranchNode child = null;
			while (next < oldChildren.size()) {
				final BranchNode candidate = (BranchNode) oldChildren.get(next);
				final int order = model.compare(candidate, value);
				if (order < 0) {
					// the value of this node is gone
					next++;
					continue;
				}
				if (order == 0 && model.setValue(candidate, value)) {
					child = candidate;
					next++;
				}
				break;
			}
			if (child == null) {
				child = model.createNode(value);
			}
			newChildren.add(child);
		}

		node.clearChildren();
		for (final Iterator it = newChildren.iterator(); it.hasNext();) {
			model.attachChild(node, (BranchNode) it.next());
		}
		if (recursive) {
			for (final Iterator it = newChildren.iterator(); it.hasNext();) {
				updateChildren((BranchNode) it.next(), true);
			}
		}
	}
}
