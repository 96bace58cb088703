package nortania;

import java.awt.CardLayout;
import java.awt.Dimension;
import java.util.IdentityHashMap;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * Dialog with a tree of categories at the left and the page of the selected category at the right,
 * closed with OK or Cancel. Pages are added with addNode; initPages must run once all nodes are
 * added. OK calls dispose, which subclasses extend to take over the pages' values; the dialog
 * closes only when super.dispose runs.
 */
public abstract class CategoryBase extends ButtonHolder {
	private final LabeledComponent root = new LabeledComponent(null, "");
	private final DefaultTreeModel treeModel = new DefaultTreeModel(root, false);
	private final JTree tree = new JTree(treeModel);
	private final CardLayout cards = new CardLayout();
	private final JPanel pagePanel = new JPanel(cards);
	private final JLabel pageTitle = new JLabel();
	private final Map cardNames = new IdentityHashMap();

	protected CategoryBase() {
		tree.setRootVisible(false);
		tree.setShowsRootHandles(true);
		tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		tree.addTreeSelectionListener(new PageSelector(this));
		pageTitle.setFont(FileResolver.emphasizedFont());
	}

	/**
	 * Adds a page under the parent node, or at the top level for a null parent.
	 */
	protected final LabeledComponent addNode(JComponent component, String title, LabeledComponent parent) {
		Preconditions.checkNotNull(component);
		final LabeledComponent node = new LabeledComponent(component, title);
		final String cardName = "page" + cardNames.size();
		cardNames.put(node, cardName);
		pagePanel.add(component, cardName);
		(parent != null ? parent : root).appendChild(node);
		treeModel.nodeStructureChanged(root);
		return node;
	}

	/**
	 * Shows all categories expanded and selects the first one.
	 */
	protected final void initPages() {
		treeModel.nodeStructureChanged(root);
		for (int row = 0; row < tree.getRowCount(); row++) {
			tree.expandRow(row);
		}
		if (tree.getRowCount() > 0) {
			tree.setSelectionRow(0);
		}
	}

	/**
	 * Called when OK is chosen; closes the dialog as confirmed.
	 */
	protected void dispose() {
		super.setupLayout();
	}

	protected final void setupLayout() {
		dispose();
	}

	protected final JComponent buildContent() {
		final JScrollPane treeScrollPane = new JScrollPane(tree);
		treeScrollPane.setPreferredSize(new Dimension(200, 380));
		final GridLayoutBuilder builder = new GridLayoutBuilder();
		builder.add(treeScrollPane, 0, 0, 3, 1);
		builder.add(pageTitle, 0, 2);
		builder.add(pagePanel, 2, 2);
		return builder.build();
	}

	private void showPage(LabeledComponent node) {
		final String cardName = (String) cardNames.get(node);
		if (cardName == null) {
			return;
		}
		pageTitle.setText(node.getLabel());
		cards.show(pagePanel, cardName);
	}

	private static final class PageSelector implements TreeSelectionListener {
		private final CategoryBase owner;

		PageSelector(CategoryBase owner) {
			this.owner = owner;
		}

		public final void valueChanged(TreeSelectionEvent e) {
			final TreePath path = e.getNewLeadSelectionPath();
			if (path != null) {
				owner.showPage((LabeledComponent) path.getLastPathComponent());
			}
		}
	}
}
