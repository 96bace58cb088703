package nortania;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.JScrollBar;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicScrollBarUI;

/**
 * Scroll bar UI that darkens the thumb while it is dragged. Its track listener repaints the track
 * as soon as a drag starts.
 */
public final class CustomScrollBarUI extends ScrollBarUI {

    private static final Color DRAG_SHADE = new Color(0, 0, 0, 40);

    public static ComponentUI createUI(JComponent component) {
        return new CustomScrollBarUI();
    }

    protected BasicScrollBarUI.TrackListener createTrackListener() {
        return new ScrollTrackListener(this);
    }

    protected void paintThumb(Graphics g, JComponent c, Rectangle thumbBounds) {
        super.paintThumb(g, c, thumbBounds);
        if (isDragging && !thumbBounds.isEmpty()) {
            g.setColor(DRAG_SHADE);
            g.fillRect(thumbBounds.x, thumbBounds.y, thumbBounds.width, thumbBounds.height);
        }
    }

    /**
     * The standard track listener, open to ScrollTrackListener, which is not a subclass of the
     * scroll bar UI and so cannot extend the protected TrackListener itself.
     */
    public class TrackHandler extends BasicScrollBarUI.TrackListener {
    }

    static boolean isThumbDragging(CustomScrollBarUI ui) {
        return ui.isDragging;
    }

    static boolean isDragActive(CustomScrollBarUI ui) {
        return ui.isDragging;
    }

    static Rectangle getTrackRect(CustomScrollBarUI ui) {
        return ui.getTrackBounds();
    }

    static JScrollBar getScrollBar(CustomScrollBarUI ui) {
        return ui.scrollbar;
    }
}
