/*
 * Mirrors an ExtendedTree's selection as two parallel lists: the selected paths, and their last
 * components. The lists are sorted with TreePathComparator so the order is stable. A listener
 * calls updateSelection on every change, and observers are reached through clearQueue only when
 * the sorted selection actually differs.
 */
package nortania;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.tree.TreePath;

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
		TreePath[] paths = tracker.tree.getSelectionPaths();
		if (paths != null && paths.length > 0) {
			// Sorting makes the comparison below independent of the order in which the tree
			// reports paths.
			Arrays.sort(paths, new TreePathComparator(tracker));

			// nothing to report if the sorted selection equals the previous one
			boolean allSame = true;
			if (paths.length == tracker.selectedNodes.size()) {
				for (int i = 0; i < paths.length; i++) {
					TreePath newPath = paths[i];
					TreePath oldPath = (TreePath) tracker.selectedPaths.get(i);

					if (newPath == oldPath) {
						continue;
					} else if (newPath == null || oldPath == null) {
						allSame = false;
						break;
					} else if (newPath.getPathCount() != oldPath.getPathCount()) {
						allSame = false;
						break;
					}

					// Components are compared by identity, so equal but distinct node objects
					// count as a change.
					for (int j = newPath.getPathCount(); --j >= 0;) {
						if (newPath.getPathComponent(j) != oldPath.getPathComponent(j)) {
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

			tracker.selectedPaths.clear();
			tracker.selectedNodes.clear();

			for (int selectedIndex = 0; selectedIndex < paths.length; selectedIndex++) {
				TreePath path = paths[selectedIndex];
				tracker.selectedPaths.add(path);
				tracker.selectedNodes.add(path.getLastPathComponent());
			}
		} else {
			// An empty selection that was already empty is not reported again.
			if (tracker.selectedPaths.isEmpty()) {
				return;
			} else {
				tracker.selectedPaths.clear();
				tracker.selectedNodes.clear();
			}
		}

		tracker.clearQueue();
	}

	static ExtendedTree getTree(TreeSelectionTracker tracker) {
		return tracker.tree;
	}
}
