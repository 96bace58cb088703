/*
 * Fills an upward-pointing triangle, apex at (3,0) and base from (0,6) to (6,6), whenever the
 * shape is painted.
 */
package nortania;

import java.awt.Graphics2D;
import java.awt.Polygon;

/**
 * Paints a small filled triangle.
 */
final class TrianglePainter extends ShapeIcon {
	
	TrianglePainter() {
		super();
        // The field initializer runs after super() and before these lines, so triangle already
        // exists here.
        triangle.addPoint(3, 0);
        triangle.addPoint(0, 6);
        triangle.addPoint(6, 6);
	}

	private final Polygon triangle = new Polygon();
	
	protected final void paintShape(final Graphics2D g2d) {
        g2d.fill(triangle);
    }

}
