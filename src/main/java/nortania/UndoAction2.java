/*
 * Action named Undo that calls undo on its UndoManager when performed, bound to Z with the
 * platform accelerator modifier.
 */
package nortania;

import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

final class UndoAction2 extends CommandAction {

	private final UndoManager editor;
	
	public UndoAction2(final UndoManager editor) {
	    this.editor = (UndoManager)Preconditions.checkNotNull(editor);
	    setName("Undo");
	    setShortDescription("Undo last change.");
	    setKeyStroke(KeyStroke.getKeyStroke(KeyEvent.VK_Z, AcceleratorModifiers.acceleratorModifier));
	}


	
	public final void perform() {
	    editor.undo();
	}

}
