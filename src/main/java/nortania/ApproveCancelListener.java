/*
 * Turns the dialog's button action commands into close codes: "ApproveSelection" closes with 2 and
 * "CancelSelection" closes with 1. Any other command is ignored.
 */
package nortania;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener for approve/cancel buttons from dialog.
 */
final class ApproveCancelListener implements ActionListener {

    /**
     * Dialog with buttons for approve/cancel.
     */
    private ChooserDialog chooser;

    ApproveCancelListener(ChooserDialog chooser) {
        this.chooser = chooser;
    }

    public final void actionPerformed(ActionEvent e) {
        String command = e.getActionCommand();
        if (KeyStrokes.equal("ApproveSelection", command)) {
            chooser.close(2);
        }
        else if (KeyStrokes.equal("CancelSelection", command)) {
            chooser.close(1);
        }
    }
}
