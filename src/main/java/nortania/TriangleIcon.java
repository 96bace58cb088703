package nortania;

import java.awt.Graphics2D;

/**
 * Small triangle pointing up, for an ascending sort. The shape is TrianglePainter's.
 */
public final class TriangleIcon extends ShapeIcon {

    private final TrianglePainter painter = new TrianglePainter();

    public TriangleIcon() {
    }

    protected final void paintShape(Graphics2D g) {
        painter.paintShape(g);
    }
}
