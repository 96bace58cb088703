package nortania;

import javax.swing.JTree;
import javax.swing.ToolTipManager;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreeSelectionModel;

/**
 * The tree of an application window, showing the model of a TreeModelHolder, with which it
 * registers itself.
 */
public final class AppTree extends JTree {

	public AppTree(TreeModelHolder holder) {
		super(holder);
		holder.setTree(this);
	}

	/**
	 * One node at a time can be selected; the renderers' tool tips are shown.
	 */
	public final void configure() {
		getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		ToolTipManager.sharedInstance().registerComponent(this);
	}

	/**
	 * With handles, nodes below the root show the expand/collapse handles at the top level too.
	 */
	public final void setHandlesEnabled(boolean enabled) {
		setShowsRootHandles(enabled);
	}

	/**
	 * Rows take the height of their renderer, and a double click on a node expands or collapses it.
	 */
	public final void installDefaults() {
		setRowHeight(0);
		setToggleClickCount(2);
		putClientProperty("JTree.lineStyle", "None");
	}

	/**
	 * A newly selected node is scrolled into view.
	 */
	public final void installSelectionHandling() {
		setScrollsOnExpand(true);
		setExpandsSelectedPaths(true);
		addTreeSelectionListener(new ScrollToSelection(this));
	}

	private static final class ScrollToSelection implements TreeSelectionListener {
		private final AppTree tree;

		ScrollToSelection(AppTree tree) {
			this.tree = tree;
		}

		public final void valueChanged(TreeSelectionEvent e) {
			if (e.getNewLeadSelectionPath() != null) {
				tree.scrollPathToVisible(e.getNewLeadSelectionPath());
			}
		}
	}
}
