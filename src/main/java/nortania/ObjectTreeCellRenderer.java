package nortania;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Draws the nodes of a tree of ValueNodes with an object renderer: its icon and text for the
 * node's value. DescribedTreeCellRenderer adds the tool tip of a described renderer.
 */
public class ObjectTreeCellRenderer extends DefaultTreeCellRenderer {

	private final ObjectRenderer renderer;

	public ObjectTreeCellRenderer(ObjectRenderer renderer, Defaults theme) {
		this.renderer = (ObjectRenderer) Preconditions.checkNotNull(renderer);
		Preconditions.checkNotNull(theme);
	}

	public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected,
			boolean expanded, boolean leaf, int row, boolean hasFocus) {
		final Object object = value instanceof ValueNode ? ((ValueNode) value).getValue() : value;
		final String text = object != null ? renderer.getText(object) : "";
		super.getTreeCellRendererComponent(tree, text, selected, expanded, leaf, row, hasFocus);
		if (object != null) {
			setIcon(renderer.getIcon(object, expanded, tree.isEnabled()));
		}
		return this;
	}
}
