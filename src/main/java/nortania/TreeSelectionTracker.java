package nortania;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.tree.TreePath;

/**
 * Keeps the tree's selection sorted, as paths and their last nodes in two parallel lists.
 * Observers hear only of real changes.
 */
public final class TreeSelectionTracker extends ObservableBase {
	private final List selectedPaths = new ArrayList();
	private final List selectedNodes = new ArrayList();
	private final ExtendedTree tree;

	public TreeSelectionTracker(ExtendedTree tree) {
		this.tree = (ExtendedTree) Assert.notNull(tree);
		this.tree.addTreeSelectionListener(new SelectionChangeListener(this));
	}

	/**
	 * Returns null when nothing or more than one node is selected.
	 */
	public final Object getSingleSelection() {
		return selectedNodes.size() == 1 ? selectedNodes.get(0) : null;
	}

	static void updateSelection(TreeSelectionTracker tracker) {
		TreeSelectionTracker self = tracker;
		TreePath[] paths = tracker.tree.getSelectionPaths();
		if (paths != null && paths.length > 0) {
			// Sorting makes the comparison independent of the order in which the tree returns its
			// paths.
			Arrays.sort(paths, new TreePathComparator(self));

			// nothing to report if the sorted selection equals the previous one
			boolean allSame = true;
			if (paths.length == self.selectedNodes.size()) {
				for (int i = 0; i < paths.length; i++) {
					TreePath newPath = paths[i];
					TreePath path1 = newPath;
					TreePath oldPath = (TreePath) self.selectedPaths.get(i);
					TreePath path2 = newPath;

					// Two paths count as equal if they are the same object or if every component
					// is the same object.
					if (path1 == oldPath) {
						continue;
					} else if (path2 == null || oldPath == null) {
						allSame = false;
						break;
					} else if (path2.getPathCount() != oldPath.getPathCount()) {
						allSame = false;
						break;
					}

					for (int j = path2.getPathCount(); --j >= 0;) {
						if (path2.getPathComponent(j) != oldPath.getPathComponent(j)) {
							allSame = false;
							break;
						}
					}

					if (!allSame) {
						break;
					}
				}

				if (allSame) {
					return;
				}
			}

			// Both lists are rebuilt together so that index i refers to the same selection in
			// each.
			self.selectedPaths.clear();
			self.selectedNodes.clear();

			for (int selectedIndex = 0; selectedIndex < paths.length; selectedIndex++) {
				TreePath path = paths[selectedIndex];
				self.selectedPaths.add(path);
				self.selectedNodes.add(path.getLastPathComponent());
			}
		} else {
			// An empty selection is reported only if something was selected before.
			if (self.selectedPaths.isEmpty()) {
				return;
			} else {
				self.selectedPaths.clear();
				self.selectedNodes.clear();
			}
		}

		self.clearQueue();
	}

	static ExtendedTree getTree(TreeSelectionTracker tracker) {
		return tracker.tree;
	}
}
