package nortania;

import java.awt.event.InputEvent;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.TransferHandler;

/**
 * Prepares a table whose drags are started by an own DragGestureRecognizer.
 */
public final class TableSupport {

    private TableSupport() {
    }

    /**
     * With drag enabled, a press on an already selected row keeps a multi-row selection, so all
     * of those rows can be dragged.
     */
    public static void setup(JTable table) {
        table.setDragEnabled(true);
    }

    /**
     * Installs a transfer handler that lets Swing recognize drags but starts none itself, so only
     * the own recognizer starts one.
     */
    public static void setup(JComponent component) {
        component.setTransferHandler(new RecognizeOnlyHandler());
    }

    private static final class RecognizeOnlyHandler extends TransferHandler {

        public final int getSourceActions(JComponent component) {
            return COPY_OR_MOVE;
        }

        public final void exportAsDrag(JComponent component, InputEvent event, int action) {
            // the drag is started by the component's own gesture recognizer
        }
    }
}
