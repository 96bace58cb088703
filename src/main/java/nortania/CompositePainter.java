package nortania;

import java.awt.Graphics;
import java.util.List;

/**
 * A {@code CompositePainter} combines a base painter with an optional
 * additional painter.
 */
public class CompositePainter implements Painter {

    /**
     * Constructs a painter with a default base painter.
     */
    public CompositePainter(Painter painter) {
        // paint always calls the base painter; the overlay starts out null.
        this.base = painter;
    }

    /**
     * Sets an additional painter that paints before the base painter. Pass
     * {@code null} to remove it.
     */
    public final void setOverlay(Painter overlayPainter) {
        // Can be called at any time; the next paint call picks up the change.
        this.overlay = overlayPainter;
    }
    
    /**
     * Paints the overlay (if any) first, and then, always, the base painter.
     */
    @Override
    public final void paint(Graphics g,
                            int translateX,
                            int translateY,
                            int width,
                            int height,
                            int start,
                            int end) {
        if (overlay != null) {
            overlay.paint(g, translateX, translateY, width, height, start, end);
        }
        // The base paints after the overlay, so it ends up on top wherever both draw.
        base.paint(g, translateX, translateY, width, height, start, end);
    }

    /**
     * Delegates the extended painting to the overlay. If there is no
     * overlay, does nothing.
     */
    public final void paintExtended(Graphics g,
                                    int translateX,
                                    int translateY,
                                    int width,
                                    int height,
                                    int start,
                                    int end,
                                    int off,
                                    int len) {
        if (overlay == null) {
            return;
        }
        // The base painter never receives extended painting.
        overlay.paintExtended(g, translateX, translateY, width, height, start, end, off, len);
    }

    private Painter base;
    private Painter overlay;

    /**
     * Leaves base null, and only the overlay can be set afterwards.
     */
    public CompositePainter() {
    }

    public static Object lastElement(List list) {
        // An empty list throws IndexOutOfBoundsException, because the index becomes -1.
        return list.get(list.size() - 1);
    }
}
