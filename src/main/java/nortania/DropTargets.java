package nortania;

import java.awt.datatransfer.Transferable;
import java.awt.dnd.DropTargetDragEvent;

/**
 * Drop target helpers.
 */
public final class DropTargets {

    private DropTargets() {
    }

    /**
     * The data being dragged over the target.
     */
    public static Transferable getTransferable(DropTargetDragEvent event) {
        return event.getTransferable();
    }
}
