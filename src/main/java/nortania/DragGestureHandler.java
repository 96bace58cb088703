package nortania;

import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;

/**
 * Hands recognized drag gestures to the RowDragSource that owns the recognizer.
 */
final class DragGestureHandler implements DragGestureListener {

    private final RowDragSource source;

    DragGestureHandler(RowDragSource source) {
        this.source = source;
    }

    public final void dragGestureRecognized(DragGestureEvent event) {
        RowDragSource.handleDragGesture(source, event);
    }
}
