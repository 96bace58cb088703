/*
 * Makes table rows draggable: a gesture recognizer on the table calls handleDragGesture, which
 * starts a drag only when rows are selected and the press lands on the rendered text of the column
 * that SelectionUtil.findColumnViewIndex finds for 0. The selected rows' model objects travel in a
 * LocalObjectTransferable, and if any row has no object no drag starts. When the platform supports
 * drag images, createDragImage renders that column's cells for the selected rows into a
 * half-transparent image and reports where it sits relative to the pointer.
 */
package nortania;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragSource;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.table.TableCellRenderer;

public class RowDragSource {

    private ActionKeys table;
    private Placeholder placeholder;

    public RowDragSource(ActionKeys table, Placeholder placeholder, int action) {
        this.table = (ActionKeys) Checks.checkNotNull(table);
        this.placeholder = (Placeholder) Checks.checkNotNull(placeholder);
        TableSupport.setup(table);
        TableSupport.setup((JComponent) (table));
        DragSource.getDefaultDragSource().createDefaultDragGestureRecognizer(table, action, new DragGestureHandler(this));
    }

    // Paints the dragged rows half-transparent; offset receives the image position relative to the drag origin.
    private Image createDragImage(Point p, int[] f, int column, Point offset) {
        int h;
        Checks.checkArgument((h = table.getRowHeight()) > 0, "");
        // Only as many rows as fit in the parent's height are drawn: a 200 px parent with 20 px
        // rows and 15 selected rows gives 10.
        int l = Math.min(f.length, table.getParent().getHeight() / h);
        Dimension s = new Dimension(0, l * h);
        for (int n = 0; n < l; n++) {
            Component c = getCellComponent(f[n], column);
            // The image is as wide as the widest preferred cell width among the drawn rows.
            s.width = Math.max(s.width, c.getPreferredSize().width);
        }
        int r = table.rowAtPoint(p);
        int o = 0;
        // The image is painted at 50% alpha.
        BufferedImage image = new BufferedImage(s.width, s.height, BufferedImage.TYPE_INT_ARGB_PRE);
        Graphics2D g = (Graphics2D) (image.getGraphics());
        try {
            g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.5F));
            for (int n = 0; n < l; n++) {
                int m = f[n];
                Component c;
                // When rows were cut off, the last drawn slot shows "..." instead of its cell.
                if (n >= l - 1 && l != f.length) {
                    c = new JLabel("...");
                } else {
                    c = getCellComponent(m, column);
                }
                c.setBackground(new Color(0, 0, 0, 0));
                c.setBounds(new Rectangle(0, 0, s.width, h));
                c.paint(g);
                // Selected rows come in ascending order, so o ends at the image y of the last
                // drawn row at or above the pointer's row; for rows 3, 5 and 9 with the pointer on
                // row 5, o is one row height.
                if (m <= r) {
                    o = n * h;
                }
                g.translate(0, h);
            }

        } finally {
            g.dispose();
        }
        int i;
        // The press must lie in the column being drawn.
        Checks.checkArgument((i = table.columnAtPoint(p)) == column, "");
        Rectangle b = table.getCellRect(r, i, false);
        offset.x = b.x - p.x;
        // Places the pointer's row slice of the image over its cell: a cell at y=100, pointer at
        // y=108 and o=20 give an offset of -28.
        offset.y = b.y - p.y - o;
        return image;
    }

    private Component getCellComponent(int row, int column) {
        TableCellRenderer c;
        return (c = table.getCellRenderer(row, column)).getTableCellRendererComponent(table, table.getModel().getValueAt(row, table.convertColumnIndexToModel(column)), false, false, row, column);
    }

    // Starts a drag only when the gesture begins on the text of the drag column.
    static void handleDragGesture(RowDragSource source, DragGestureEvent event) {
        int[] n;
        int index;
        // Without selected rows there is nothing to drag.
        if ((n = source.table.getSelectedRows()).length == 0) {
            return;
        }
        // A negative index means the drag column is not found, so no drag starts.
        if ((index = SelectionUtil.findColumnViewIndex(source.table, 0)) < 0) {
            return;
        }
        Point p = event.getDragOrigin();
        boolean d;
        int i;
        Checks.checkArgument((i = source.table.columnAtPoint(p)) >= 0, "");
        if (i == index) {
            int r;
            Checks.checkArgument((r = source.table.rowAtPoint(p)) >= 0, "");
            Rectangle b = source.table.getCellRect(r, i, false);
            Component c = source.getCellComponent(r, i);
            int w = c.getPreferredSize().width;
            // Text as wide as the cell or wider means a press anywhere in the cell counts.
            if (w >= b.width) {
                d = true;
            } else if (c instanceof JLabel) {
                JLabel label;
                int alignment;
                // Alignment 4 is SwingConstants.RIGHT, so the hit zone is the last w pixels of the
                // cell; for a cell at x=0, 100 wide, with 30 px text, right-aligned needs x>=70
                // and otherwise x<30.
                if ((alignment = (label = (JLabel) (c)).getHorizontalAlignment()) == 4) {
                    d = p.x >= b.x + b.width - w;
                } else {
                    d = p.x < b.x + w;
                }
            } else {
                d = p.x < b.x + w;
            }
        } else {
            d = false;
        }
        if (d) {
            List e = new ArrayList(n.length);
            RowModel m = (RowModel) (source.table.getModel());
            // l aliases e and is set to null when a row has no object, which cancels the drag.
            ArrayList l = (ArrayList) (e);
            for (int row : n) {
                Object o;
                if ((o = m.objectAt(row)) == null) {
                    l = null;
                    break;
                } else {
                    e.add(o);
                }
            }
            if (l != null) {
                LocalObjectTransferable tr = new LocalObjectTransferable(l);
                if (DragSource.isDragImageSupported()) {
                    Point offset = new Point();
                    Image image = source.createDragImage(p, n, index, offset);
                    event.startDrag(null, image, offset, tr, null);
                } else {
                    event.startDrag(null, tr, null);
                }
            }
        }
    }

    public RowDragSource() {
    }
}
