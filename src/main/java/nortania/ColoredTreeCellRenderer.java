/*
 * Paints a tree row as a label drawn over a background color from a RowColors provider, reusing
 * one JLabel for every paint. Paint sizes the label with sample text, fills the background, paints
 * the label, then restores the plain border and the provider's foreground for the next paint.
 * Repaint requests and property-change events are ignored, so the label's changes during paint
 * trigger no further painting. Painting is expected on the event dispatch thread.
 */
package nortania;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.tree.TreeCellRenderer;

/**
 * Paints a tree cell label over a colored row background.
 *
 */
public abstract class ColoredTreeCellRenderer extends JComponent implements TreeCellRenderer {

    /**
     * Border used only while painting; it adds 2 pixels on the left and 1 at the bottom.
     */
    private static final EmptyBorder paddingBorder = new EmptyBorder(0, 2, 1, 0);

    private static final EmptyBorder plainBorder = new EmptyBorder(0, 0, 1, 0);

    private final RowColors colorProvider = new RowColors();

    private final JLabel label;

    /**
     * Creates a new <code>ColoredTreeCellRenderer</code>.
     */
    public ColoredTreeCellRenderer() {
        label = new JLabel();
        Font font = UIManager.getFont("Tree.font");
        label.setFont(font);
        label.setBorder(plainBorder);
    }

    /**
     * {@inheritDoc}<br>
     * <br>
     * Final implementation. Cannot be overridden.
     */
    @Override
    public final void paint(Graphics g2d) {
        super.paint(g2d);
        EdtUtils.assertEdt();
        // calc size
        label.setBorder(paddingBorder);
        label.setIcon(null);
        label.setText("Dummy");
        // The sample text gives the label the height of one text line even though the text is
        // cleared next.
        label.setSize(label.getPreferredSize());
        label.setText(null);
        // paint background
        int paddingX = 0;
        Icon icon = label.getIcon();
        // The icon was just set to null, so gap and iconEnd are 0 here and the fill starts at x =
        // 0.
        int gap = icon != null ? Math.max(0, label.getIconTextGap() - 1) : 0;
        int iconEnd = icon != null ? icon.getIconWidth() + gap : paddingX;
        Color color = colorProvider.getBackground(false, false, false, null);
        if (color != null) {
            g2d.setColor(color);
            // A 100-pixel wide component with no icon gets a fill 99 pixels wide, covering x 0 to
            // 98.
            g2d.fillRect(paddingX + iconEnd, 0, getWidth() - 1 - iconEnd, getHeight());
        }
        // paint label
        label.paint(g2d);
        // Restores the border the constructor set, ready for the next paint.
        label.setBorder(plainBorder);
        label.setForeground(colorProvider.getForeground(false, false, false, null));
        label.setIcon(null);
    }

    /**
     * {@inheritDoc}<br>
     * <br>
     * Final implementation. Cannot be overridden.
     *
     * @see java.awt.Container#repaint(long, int, int, int, int)
     */
    @Override
    public final void repaint(long tm, int x, int y, int width, int height) {
    }

    /**
     * Empty and final implementation.
     *
     * @see java.awt.Component#firePropertyChange(java.lang.String, java.lang.Object, java.lang.Object)
     */
    @Override
    protected final void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
    }

    public final String getPlaceholderText() {
        return new StringBuffer().toString().trim();
    }

}
