/*
 * Renders one tree row with this single label, which is reconfigured for every cell.
 * getTreeCellRendererComponent takes the icon, text and tooltip from the value through overridable
 * hooks, then stores the row's focus, selection and tree-enabled flags. paint reads those stored
 * flags to fill a background behind the text and draw a dashed focus rectangle before the label
 * itself is drawn.
 */
package nortania;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.plaf.basic.BasicGraphicsUtils;
import javax.swing.tree.TreeCellRenderer;

public class TreeNodeRenderer extends RendererLabel implements TreeCellRenderer {

	private final RowColors	colors = new RowColors();
	private boolean			treeEnabled;
	private boolean			selectedFlag;
	private boolean			hasFocus;

	public TreeNodeRenderer() {
		setFont(UIManager.getFont("Tree.font"));
		setHorizontalAlignment(SwingConstants.LEFT);
		setOpaque(false);
		setBorder(new EmptyBorder(0, 2, 1, 0));
	}

	/**
	 * The same instance serves every row, so the flags stored here describe only the row most
	 * recently configured, and that is the row paint draws.
	 */
	public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row,
			boolean hasFocus) {
		// Fetch the native properties
		final Icon icon = iconFor(value, expanded, selected);
		final String text = textFor(value);
		final Color foreground = colors.getBaseColor();
		final String tooltip = tooltipFor(value);
		// Store the current values
		this.hasFocus = hasFocus;
		this.selectedFlag = selected;
		this.treeEnabled = tree.isEnabled();
		// Prepare the display
		setText(text);
		setIcon(icon);
		setToolTipText(tooltip);
		// This goes through super because this class's own setForeground ignores its argument. The
		// passed foreground is the RowColors base color.
		super.setForeground(colors.foregroundFor(treeEnabled, hasFocus, selected, foreground));
		if (!tree.isEnabled()) {
			UiUtil.applyDisabledStyle(this);
		}
		return this;
	}

	public final boolean isEnabled() {
		return super.isEnabled();
	}

	public final void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
	}

	/**
	 * Calls from outside leave in place the color chosen in getTreeCellRendererComponent.
	 */
	public final void setForeground(Color color) {
		// Nothing
	}

	public final void setBackground(Color color) {
		// Nothing
	}

	public void paint(Graphics g) {
		final Color background = colors.backgroundFor(treeEnabled, hasFocus, selectedFlag, null);
		final int offset;
		final Icon icon = getIcon();
		if (icon != null && getText() != null) {
			// The offset skips the icon so the fill covers only the text. For example, an icon
			// width of 16 and a gap of 4 give 16 + 3 = 19. A gap of 0 adds max(0, -1) = 0.
			offset = icon.getIconWidth() + Math.max(0, getIconTextGap() - 1);
		} else {
			offset = 0;
		}
		if (background != null) {
			g.setColor(background);
			g.fillRect(offset, 0, getWidth() - 1 - offset, getHeight());
		}
		if (hasFocus && treeEnabled) {
			// Paint a dashed rectangle around the renderer
			int o = colors.isIndentSuppressed() ? 0 : offset;
			final Color focusColor;
			if ((focusColor = colors.getFocusBorderColor()) != null) {
				g.setColor(focusColor);
				BasicGraphicsUtils.drawDashedRect(g, o, 0, getWidth() - 1 - o, getHeight());
			}
		}
		// Draw the label
		super.paint(g);
	}

	/**
	 * Returns the default preferred size widened by three pixels.
	 * 
	 * @return a Dimension object representing the preferred size of this component
	 */
	public Dimension getPreferredSize() {
		final Dimension result;
		if ((result = super.getPreferredSize()) != null) {
			result.width += 3;
		}
		return result;
	}

	/**
	 * Non-IconSource values get no icon. Subclasses can override this.
	 */
	protected Icon iconFor(Object value, boolean expanded, boolean selected) {
		final Icon result;
		if (value instanceof IconSource) {
			final IconSource source;
			result = (source = (IconSource) value).getIcon();
		} else {
			result = null;
		}
		return result;
	}

	protected String textFor(Object value) {
		final String result;
		if (value instanceof NamedItem) {
			final NamedItem named;
			result = (named = (NamedItem) value).getDisplayName();
		} else {
			// A null value yields the text "null".
			result = String.valueOf(value);
		}
		return result;
	}

	protected String tooltipFor(Object value) {
		// Do nothing by default
		return null;
	}
}
