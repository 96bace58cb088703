/*
 * A text area whose setText also discards the owner's undo history, so a full text replacement
 * cannot be undone back to the old content.
 */
package nortania;

import javax.swing.JTextArea;

final class UndoableTextArea extends JTextArea {
    private UndoSupport owner;

    UndoableTextArea(UndoSupport owner) {
        this.owner = owner;
    }

    public final void setText(String text) {
        super.setText(text);
        UndoSupport.getUndoManager(this.owner).discardAllEdits();
    }
}
