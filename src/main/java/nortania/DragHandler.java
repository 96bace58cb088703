/*
 * Transfer handler that offers move as its source action but ignores drag export requests.
 */
package nortania;

import java.awt.event.InputEvent;

import javax.swing.JComponent;
import javax.swing.TransferHandler;

final class DragHandler extends TransferHandler {
	public final void exportAsDrag(JComponent component, InputEvent event, int action) {
	}
	
	public final int getSourceActions(JComponent component) {
		// Equals TransferHandler.MOVE.
		return 2;
	}
}
