/*
 * Handles an action event by queuing a DeferredAction on the Swing event queue, so the work runs
 * after the current event has been processed rather than inline.
 */
package nortania;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

final class DeferredActionListener implements ActionListener {
    final UndoSupport owner;

    DeferredActionListener(UndoSupport owner) {
        this.owner = owner;
    }

    public final void actionPerformed(ActionEvent event) {
        SwingUtilities.invokeLater(new DeferredAction(this));
    }
}
