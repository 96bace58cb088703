package nortania;

import java.awt.Component;

import javax.swing.JTree;

/**
 * Draws the nodes of a tree of ValueNodes with a described renderer: its icon and text for the
 * node's value, its description as the tool tip.
 */
public final class DescribedTreeCellRenderer extends ObjectTreeCellRenderer {

	private final DescribedRenderer renderer;

	public DescribedTreeCellRenderer(DescribedRenderer renderer, Defaults theme) {
		super(renderer, theme);
		this.renderer = renderer;
	}

	public final Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected,
			boolean expanded, boolean leaf, int row, boolean hasFocus) {
		super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
		setToolTipText(renderer.getDescription());
		return this;
	}
}
