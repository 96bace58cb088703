/*
 * The single-line counterpart of the undoable text area: setText replaces the content and then
 * clears all undo edits held by the owner.
 */
package nortania;

import javax.swing.JTextField;

final class UndoableTextField extends JTextField {
    private UndoSupport owner;

    UndoableTextField(UndoSupport owner) {
        this.owner = owner;
    }

    public final void setText(String text) {
        super.setText(text);
        UndoSupport.getUndoManager(this.owner).discardAllEdits();
    }
}
