package nortania;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.plaf.basic.BasicGraphicsUtils;
import javax.swing.tree.TreeCellRenderer;

/**
 * Class used for rendering table tree.
 */
public class TreeNodeRenderer2 extends JComponent implements TreeCellRenderer {

    /**
     * Label showing the node text.
     */
    private final NoOpLabel nameLabel;

    /**
     * Label showing the detail text.
     */
    private final NoOpLabel detailLabel;

    /**
     * Scheme for determining background and foreground colors.
     */
    private final RowColors colorScheme = new RowColors();

    /**
     * True when tree is enabled. Used for showing focus.
     */
    private boolean treeEnabled;

    /**
     * True when node is selected.
     */
    private boolean selected;

    /**
     * True when tree has focus.
     */
    private boolean focused;

    /**
     * Both labels use the tree font. The border leaves 2 px on the left and 1 px at the bottom.
     */
    public TreeNodeRenderer2() {
        Font font = UIManager.getFont("Tree.font");
        nameLabel = new NoOpLabel();
        nameLabel.setFont(font);
        detailLabel = new NoOpLabel();
        detailLabel.setFont(font);

        GridLayoutBuilder factory = new GridLayoutBuilder(this);
        factory.begin();
        factory.currentRow();
        factory.currentRow();
        // The name label is placed at 0,0 and the detail label at 0,1.
        factory.add(nameLabel, 0, 0);
        factory.add(detailLabel, 0, 1);

        setBorder(new EmptyBorder(0, 2, 1, 0));
    }

    /**
     * One instance renders every cell. It returns itself after storing per-cell state that paint
     * reads back.
     */
    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected,
        boolean expanded, boolean leaf, int row, boolean hasFocus) {
        Icon icon = getIcon2(value, expanded, selected);
        String labelText = getLabelText(value);
        String detailText = getDetailText(value);
        Color treeBg = colorScheme.getBackground();
        String tooltip = getTooltip(value);

        //Remember state for painting.
        this.focused = hasFocus;
        this.selected = selected;
        this.treeEnabled = tree.isEnabled();

        //Set label.
        nameLabel.setText(labelText);
        // The icon goes on the name label when there is label text, and on the detail label
        // otherwise. Exactly one label carries it.
        nameLabel.setIcon(labelText != null ? icon : null);
        nameLabel.setTextForeground(colorScheme.nameColor(treeEnabled, focused, selected, treeBg));

        //Set tooltip.
        setToolTipText(tooltip);

        //Set details.
        detailLabel.setText(detailText);
        detailLabel.setIcon(labelText == null ? icon : null);
        detailLabel.setTextForeground(colorScheme.detailColor(treeEnabled, selected, focused));

        //Check row height, if not already set.
        int configuredRowHeight = tree.getRowHeight();
        // Only when the tree has no fixed row height. The measured height is applied later through
        // invokeLater rather than during rendering.
        if (configuredRowHeight <= 0 && icon != null && labelText != null) {
            int rowHeight = getPreferredSize().height;
            SwingUtilities.invokeLater(new RowHeightUpdater(this, tree, rowHeight));
        }

        //Reset layout.
        RowLayout layout = (RowLayout)getLayout();
        // Labels changed, so the layout is invalidated on every call. This cast requires the
        // layout set by GridLayoutBuilder to be a RowLayout.
        layout.invalidateLayout(this);

        return this;
    }

    public void paint(Graphics graphics) {
        // The background starts after the icon so the icon is not covered. E.g. a 16 px icon with
        // gap 4 gives fill = 16 + 3 = 19.
        Color bg = colorScheme.backgroundColor(treeEnabled, focused, selected, null);
        NoOpLabel nameLabel = this.nameLabel;
        Icon icon = nameLabel.getIcon();
        int fill = (icon != null && nameLabel.getText() != null) ? icon.getIconWidth() + Math.max(0,
            nameLabel.getIconTextGap() - 1) : 0;
        if (bg != null) {
            graphics.setColor(bg);
            graphics.fillRect(fill, 0, getWidth() - 1 - fill, getHeight());
        }

        if (focused && treeEnabled) {
            // With full-row focus the dashed rectangle starts at 0 and also surrounds the icon.
            boolean namePlacement = colorScheme.isFullRowFocus();
            if (namePlacement)
                fill = 0;
            Color checksum = colorScheme.getFocusColor();
            if (checksum != null) {
                graphics.setColor(checksum);
                BasicGraphicsUtils.drawDashedRect(graphics, fill, 0, getWidth() - 1 - fill,
                    getHeight());
            }
        }
        super.paint(graphics);
    }

    public Dimension getPreferredSize() {
        Dimension preferredSize = super.getPreferredSize();
        if (preferredSize != null) {
            // Adds 3 px beyond the layout's preferred width.
            preferredSize.width += 3;
        }
        return preferredSize;
    }

    /**
     * No-ops: this component only paints cells, so repaint requests and property change events are
     * dropped.
     */
    public final void repaint(long tm, int x, int y, int width, int height) {
    }

    public final void repaint(Rectangle r) {
    }

    protected final void firePropertyChange(String s, Object a, Object b) {
    }

    /**
     * Reports false even while cells are being painted.
     */
    public boolean isVisible() {
        return false;
    }

    /**
     * Null texts become empty, and the outer trim drops the joining space, e.g. name "a" without
     * detail gives "a".
     */
    public final String getDisplayText() {
        return (StringUtils.trimToEmpty(nameLabel.getText()) + " " + StringUtils.trimToEmpty(detailLabel
            .getText())).trim();
    }

    /**
     * Returns icon to paint for a node. By default the icon of an
     * IconSource2 node, otherwise <code>null</code>.
     *
     * @param value the value of the node
     * @param expanded whether or not the node is expanded.
     * @param selected whether or not the node is currently selected.
     * @return icon to use in the tree, <code>null</code> for no icon.
     */
    protected Icon getIcon2(Object value, boolean expanded, boolean selected) {
        if (value instanceof IconSource2)
            return ((IconSource2)value).getIcon();
        return null;
    }

    /**
     * Return readable text for a node. By default the name of a NamedItem,
     * otherwise the string value of the node.
     *
     * @param value Object to display
     *
     * @return text to display
     */
    protected String getLabelText(Object value) {
        if (value instanceof NamedItem)
            return ((NamedItem)value).getDisplayName();
        return String.valueOf(value);
    }

    /**
     * Get extra readable text for a node. By default none.
     *
     * @param value Object to display
     *
     * @return detail text, or null
     */
    protected String getDetailText(Object value) {
        return null;
    }

    /**
     * Get tooltip text for a node. By default no tooltip text for nodes.
     *
     * @param value Object to display
     *
     * @return tooltip text, or null
     */
    protected String getTooltip(Object value) {
        return null;
    }
}
