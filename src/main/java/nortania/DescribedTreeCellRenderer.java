package nortania;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Draws the nodes of a tree of ValueNodes with a described renderer: its icon and text for the
 * node's value, its description as the tool tip.
 */
public final class DescribedTreeCellRenderer extends DefaultTreeCellRenderer {

	private final DescribedRenderer renderer;

	public DescribedTreeCellRenderer(DescribedRenderer renderer, Defaults theme) {
		this.renderer = (DescribedRenderer) Preconditions.checkNotNull(renderer);
		Preconditions.checkNotNull(theme);
	}

	public final Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected,
			boolean expanded, boolean leaf, int row, boolean hasFocus) {
		final Object object = value instanceof ValueNode ? ((ValueNode) value).getValue() : value;
		final String text = object != null ? renderer.getText(object) : "";
		super.getTreeCellRendererComponent(tree, text, selected, expanded, leaf, row, hasFocus);
		if (object != null) {
			setIcon(renderer.getIcon(object, expanded, tree.isEnabled()));
		}
		setToolTipText(renderer.getDescription());
		return this;
	}
}
