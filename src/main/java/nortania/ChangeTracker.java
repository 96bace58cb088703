package nortania;

import javax.swing.event.UndoableEditEvent;
import javax.swing.undo.CompoundEdit;
import javax.swing.undo.UndoableEdit;

/**
 * Records the edits of the texts of a merge window in its undo history and tells the window
 * after each change of the history.
 */
public final class ChangeTracker implements SyncListener {

	private final javax.swing.undo.UndoManager undoables;
	private final ChangeCallback callback;
	private NamedEdit group;
	private int depth;

	private ChangeTracker(javax.swing.undo.UndoManager undoables, ChangeCallback callback) {
		this.undoables = (javax.swing.undo.UndoManager) Preconditions.checkNotNull(undoables);
		this.callback = (ChangeCallback) Preconditions.checkNotNull(callback);
	}

	public static SyncListener track(javax.swing.undo.UndoManager undoables, ChangeCallback callback) {
		return new ChangeTracker(undoables, callback);
	}

	public final void undoableEditHappened(UndoableEditEvent e) {
		final UndoableEdit edit = e.getEdit();
		if (group != null) {
			group.addEdit(edit);
			return;
		}
		undoables.addEdit(edit);
		callback.notifyChanged();
	}

	public final void beginGroup(String name) {
		if (depth++ == 0) {
			group = new NamedEdit(name);
		}
	}

	public final void endGroup() {
		Preconditions.checkState(depth > 0, "no group is open");
		if (--depth > 0) {
			return;
		}
		final NamedEdit done = group;
		group = null;
		done.end();
		if (done.hasEdits()) {
			undoables.addEdit(done);
			callback.notifyChanged();
		}
	}

	public final void discardAll() {
		undoables.discardAllEdits();
		callback.notifyChanged();
	}

	/**
	 * Several edits undone and redone as one, under the name of what was done.
	 */
	private static final class NamedEdit extends CompoundEdit {
		private final String name;

		NamedEdit(String name) {
			this.name = name;
		}

		final boolean hasEdits() {
			return !edits.isEmpty();
		}

		public final String getPresentationName() {
			return name;
		}

		// CompoundEdit would name the last edit (e.g. "Undo addition") instead.
		public final String getUndoPresentationName() {
			return "Undo " + name;
		}

		public final String getRedoPresentationName() {
			return "Redo " + name;
		}
	}
}
