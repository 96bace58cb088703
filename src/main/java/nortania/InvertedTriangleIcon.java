package nortania;

import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;

/**
 * Small triangle pointing down, for a descending sort: TrianglePainter's shape flipped upside down.
 */
public final class InvertedTriangleIcon extends ShapeIcon {

    private final TrianglePainter painter = new TrianglePainter();

    public InvertedTriangleIcon() {
    }

    protected final void paintShape(Graphics2D g) {
        AffineTransform transform = g.getTransform();
        try {
            // The triangle spans y 0 to 6, so mirroring about y = 3 keeps it in place.
            g.translate(0, 6);
            g.scale(1, -1);
            painter.paintShape(g);
        } finally {
            g.setTransform(transform);
        }
    }
}
