package nortania;

/**
 * A history that the Undo and Redo actions (UndoManager.HistoryAction) step through.
 */
interface UndoSteps {

	void undo();

	void redo();
}
