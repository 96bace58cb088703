/*
 * Keeps the undo history of a merge window and drives its Undo and Redo actions from it. Every
 * change to the history goes through Undoables, which calls update afterwards, so each action is
 * enabled only while its step is possible. undo and redo report the stepped edit's presentation
 * name, or a fallback message, to the status reporter.
 */
package nortania;

import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;
import javax.swing.undo.UndoableEdit;

/**
 * The undo history of a merge window: the edits of all its texts in the order they were made,
 * with Undo and Redo actions. What was undone or redone is shown in the status bar.
 */
public final class UndoHistory implements UndoSteps {

	/**
	 * Beyond this many edits the Swing manager drops the oldest ones.
	 */
	private static final int LIMIT = 1000;

	private final Undoables undoables;
	private final StatusReporter reporter;
	private final CommandAction undoAction;
	private final CommandAction redoAction;

	public UndoHistory(StatusReporter reporter) {
		this.reporter = (StatusReporter) Preconditions.checkNotNull(reporter);
		this.undoables = new Undoables(this);
		undoables.setLimit(LIMIT);
		this.undoAction = new UndoManager.HistoryAction(this, false);
		this.redoAction = new UndoManager.HistoryAction(this, true);
		// With the history still empty, this leaves both actions disabled.
		update();
	}

	/**
	 * The edits; adding to or clearing it updates the actions.
	 */
	public final javax.swing.undo.UndoManager getUndoables() {
		return undoables;
	}

	public final CommandAction getUndoAction() {
		return undoAction;
	}

	public final CommandAction getRedoAction() {
		return redoAction;
	}

	public final void undo() {
		if (!undoables.canUndo()) {
			reporter.report("Nothing to undo.");
			return;
		}
		// Read before undoing, since afterwards the name describes the next edit to undo.
		final String name = undoables.getUndoPresentationName();
		try {
			undoables.undo();
			reporter.report(name);
		} catch (CannotUndoException e) {
			reporter.report("The change cannot be undone.");
		}
	}

	public final void redo() {
		if (!undoables.canRedo()) {
			reporter.report("Nothing to redo.");
			return;
		}
		final String name = undoables.getRedoPresentationName();
		try {
			undoables.redo();
			reporter.report(name);
		} catch (CannotRedoException e) {
			reporter.report("The change cannot be redone.");
		}
	}

	final void update() {
		undoAction.setEnabled(undoables.canUndo());
		redoAction.setEnabled(undoables.canRedo());
	}

	private static final class Undoables extends javax.swing.undo.UndoManager {
		private final UndoHistory owner;

		Undoables(UndoHistory owner) {
			this.owner = owner;
		}

		/**
		 * Adding an edit also drops the edits that could be redone, so both actions are refreshed.
		 */
		public final synchronized boolean addEdit(UndoableEdit edit) {
			final boolean added = super.addEdit(edit);
			owner.update();
			return added;
		}

		public final synchronized void undo() {
			super.undo();
			owner.update();
		}

		public final synchronized void redo() {
			super.redo();
			owner.update();
		}

		public final synchronized void discardAllEdits() {
			super.discardAllEdits();
			// update dereferences both actions, so it is skipped while they are not yet assigned.
			if (owner.undoAction != null) {
				owner.update();
			}
		}
	}
}
