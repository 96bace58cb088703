package nortania;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;
import javax.swing.text.Document;
import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;
import javax.swing.undo.UndoableEdit;

/**
 * The edit history of an editor's document, with Undo and Redo actions. A new document starts a
 * new history. Owners of the text (e.g. the save action) keep a mark under a lock of their own:
 * the text is available to them while it differs from the state it had when they released it.
 */
public final class UndoManager implements UndoSteps {

    private final SyntaxEditor editor;
    private final History history = new History();
    private final Map marks = new HashMap();
    private final ChangeSource changes;
    private final CommandAction undoAction;
    private final CommandAction redoAction;
    private Document document;

    public UndoManager(SyntaxEditor editor) {
        this.editor = (SyntaxEditor) Preconditions.checkNotNull(editor);
        this.changes = new ChangeSource(this);
        this.undoAction = new HistoryAction(this, false);
        this.redoAction = new HistoryAction(this, true);
        final Listener listener = new Listener(this);
        editor.addPropertyChangeListener("document", listener);
        attach(editor.getDocument(), listener);
    }

    public final CommandAction getUndo() {
        return undoAction;
    }

    public final CommandAction getRedo() {
        return redoAction;
    }

    /**
     * The action that steps back in the history.
     */
    public final CommandAction getAction() {
        return undoAction;
    }

    public final ChangeSource getChangeSource() {
        return changes;
    }

    /**
     * Nothing happens at the start of the history.
     */
    public final void undo() {
        try {
            if (history.canUndo()) {
                history.undo();
            }
        } catch (CannotUndoException e) {
            Preconditions.logError("Undo failed", e);
        }
        changed();
    }

    public final void redo() {
        try {
            if (history.canRedo()) {
                history.redo();
            }
        } catch (CannotRedoException e) {
            Preconditions.logError("Redo failed", e);
        }
        changed();
    }

    /**
     * True while the text differs from the state it had when the lock was last released (or, for
     * a lock never released, from the state it was loaded with).
     */
    public final boolean isAvailable(Object lock) {
        return marks.get(lock) != history.current();
    }

    /**
     * Marks the current text as the lock's state, e.g. after the text was saved.
     */
    public final void release(Object lock) {
        Preconditions.checkNotNull(lock);
        marks.put(lock, history.current());
        changed();
    }

    private void attach(Document newDocument, UndoableEditListener listener) {
        if (document != null) {
            document.removeUndoableEditListener(listener);
        }
        history.discardAllEdits();
        marks.clear();
        document = newDocument;
        if (document != null) {
            document.addUndoableEditListener(listener);
        }
        changed();
    }

    private void changed() {
        undoAction.setEnabled(history.canUndo());
        redoAction.setEnabled(history.canRedo());
        changes.fire();
    }

    /**
     * Tells the listeners of an UndoManager about every change of the text or its history.
     */
    public static final class ChangeSource {
        private final UndoManager owner;
        private final List listeners = new ArrayList();

        ChangeSource(UndoManager owner) {
            this.owner = owner;
        }

        public final void addListener(Refreshable listener) {
            listeners.add(Preconditions.checkNotNull(listener));
        }

        /**
         * The document whose text the history is about.
         */
        public final Comparison getComparisonFile() {
            return owner.editor.getDocumentModel();
        }

        final void fire() {
            for (final Iterator it = new ArrayList(listeners).iterator(); it.hasNext();) {
                ((Refreshable) it.next()).refresh2();
            }
        }
    }

    /**
     * The Swing history, telling which edit is the current one.
     */
    private static final class History extends javax.swing.undo.UndoManager {
        final UndoableEdit current() {
            return editToBeUndone();
        }
    }

    private static final class Listener implements UndoableEditListener, PropertyChangeListener {
        private final UndoManager owner;

        Listener(UndoManager owner) {
            this.owner = owner;
        }

        public final void undoableEditHappened(UndoableEditEvent event) {
            owner.history.addEdit(event.getEdit());
            owner.changed();
        }

        public final void propertyChange(PropertyChangeEvent event) {
            owner.attach((Document) event.getNewValue(), this);
        }
    }

    /**
     * The Undo or the Redo action of a history: this one's or an UndoHistory's.
     */
    static final class HistoryAction extends CommandAction {
        private final UndoSteps owner;
        private final boolean redo;

        HistoryAction(UndoSteps owner, boolean redo) {
            this.owner = owner;
            this.redo = redo;
            setName(redo ? "Redo" : "Undo");
            setShortDescription(redo ? "Redo last undone change." : "Undo last change.");
        }

        public final void perform() {
            if (redo) {
                owner.redo();
            } else {
                owner.undo();
            }
        }
    }
}
