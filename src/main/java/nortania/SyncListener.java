package nortania;

import javax.swing.event.UndoableEditListener;

/**
 * Takes the edits of the texts of a merge into the undo history. Edits made between beginGroup
 * and endGroup are one step; nested groups belong to the outermost one.
 */
public interface SyncListener extends UndoableEditListener {

	void beginGroup(String name);

	void endGroup();

	/**
	 * New texts were read: the history starts over.
	 */
	void discardAll();
}
