package nortania;

import java.awt.AlphaComposite;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JPanel;

/**
 * Collects what the connector panel between two panes paints during one painting (the
 * connectors between paired blocks and the operation arrows beside them), paints it all at the
 * end, and performs the operation of an arrow that is clicked. Block positions come in the
 * coordinates of the panes' editors and are moved by the panes' scroll positions.
 */
public final class ConnectorMouseHandler extends MouseAdapter {

    private static final int ARROW_WIDTH = 12;

    private final DiffItem left;
    private final DiffItem right;
    private final JPanel panel;
    private final List connectors = new ArrayList();
    private final List arrows = new ArrayList();
    private int width;

    public ConnectorMouseHandler(DiffItem left, DiffItem right, JPanel panel) {
        this.left = (DiffItem) Preconditions.checkNotNull(left);
        this.right = (DiffItem) Preconditions.checkNotNull(right);
        this.panel = (JPanel) Preconditions.checkNotNull(panel);
    }

    /**
     * Starts a painting of a panel of the given width: what was collected before is dropped.
     */
    public final void setWidth(int width) {
        this.width = width;
        connectors.clear();
        arrows.clear();
    }

    /**
     * An arrow of the left column at x, beside the left block from top, pointing to the right.
     */
    public final void drawLeftArrow(int x, int top, int height, CommandAction operation) {
        arrows.add(new Arrow(new Rectangle(x, top - left.getViewRect().y, ARROW_WIDTH, height), operation, false));
    }

    /**
     * An arrow of the right column at x, beside the right block from top, pointing to the left.
     */
    public final void drawRightArrow(int x, int top, int height, CommandAction operation) {
        arrows.add(new Arrow(new Rectangle(x, top - right.getViewRect().y, ARROW_WIDTH, height), operation, true));
    }

    public final void drawConnector(int topLeft, int bottomLeft, int topRight, int bottomRight, ThreeToneColors colors) {
        connectors.add(new TabShape(topLeft - left.getViewRect().y, bottomLeft - left.getViewRect().y,
            topRight - right.getViewRect().y, bottomRight - right.getViewRect().y, colors));
    }

    /**
     * Paints the collected connectors, then the arrows above them; a disabled operation is shown
     * faded.
     */
    public final void paintOverlay(Graphics g) {
        for (final Iterator it = connectors.iterator(); it.hasNext();) {
            ((TabShape) it.next()).paintTab(g, ARROW_WIDTH, width - ARROW_WIDTH, width - 1, 0, 0);
        }
        for (final Iterator it = arrows.iterator(); it.hasNext();) {
            ((Arrow) it.next()).paint(g, panel);
        }
    }

    public final void mouseClicked(MouseEvent event) {
        for (final Iterator it = new ArrayList(arrows).iterator(); it.hasNext();) {
            final Arrow arrow = (Arrow) it.next();
            if (arrow.bounds.contains(event.getPoint())) {
                arrow.operation.actionPerformed(new ActionEvent(panel, ActionEvent.ACTION_PERFORMED,
                    arrow.operation.getName()));
                panel.repaint();
                return;
            }
        }
    }

    private static final class Arrow {
        final Rectangle bounds;
        final CommandAction operation;
        final boolean mirrored;

        Arrow(Rectangle bounds, CommandAction operation, boolean mirrored) {
            this.bounds = bounds;
            this.operation = operation;
            this.mirrored = mirrored;
        }

        /**
         * The icon is centred in the column, at the middle of a small block and at the top of a
         * large one.
         */
        final void paint(Graphics g, JPanel panel) {
            final Icon icon = operation.getSmallIcon();
            if (icon == null) {
                return;
            }
            final int x = bounds.x + (bounds.width - icon.getIconWidth()) / 2;
            final int y = bounds.y + Math.max(0, Math.min(bounds.height - icon.getIconHeight(), 20) / 2);
            final Graphics2D g2 = (Graphics2D) g.create();
            try {
                if (!operation.isEnabled()) {
                    g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.35f));
                }
                if (mirrored) {
                    g2.translate(2 * x + icon.getIconWidth(), 0);
                    g2.scale(-1.0, 1.0);
                }
                icon.paintIcon(panel, g2, x, y);
            } finally {
                g2.dispose();
            }
        }
    }
}
