package nortania;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.event.CaretListener;

/**
 * The editor of a pane as a comparison edits it: enabled only while its side may be edited, with
 * an edit history once initialized, and with apply steps (actions taking the block at the caret
 * to the other side) in its popup menu before the editing actions.
 */
public final class DiffTextArea {

    private final SyntaxEditor editor;
    private final List applySteps = new ArrayList();
    private final List caretListeners = new ArrayList();
    private boolean initialized;

    public DiffTextArea(SyntaxEditor editor) {
        this.editor = (SyntaxEditor) Preconditions.checkNotNull(editor);
    }

    /**
     * Installs the edit history and the popup menu; called once.
     */
    public final void initialize() {
        Preconditions.checkState(!initialized, "already initialized");
        initialized = true;
        editor.installCaretHelper();
        editor.setPopupBuilder(new StepsPopup(this, editor.getPopupBuilder()));
    }

    /**
     * A disabled editor shows its text but cannot be edited.
     */
    public final void setEnabled(boolean enabled) {
        editor.setEditable(enabled);
        editor.setEnabled(enabled);
    }

    public final UndoManager getUndoManager() {
        return editor.getCaretHelper();
    }

    public final void addApplyStep(CommandAction step) {
        applySteps.add(Preconditions.checkNotNull(step));
    }

    public final void addCaretListener(CaretListener listener) {
        caretListeners.add(Preconditions.checkNotNull(listener));
        editor.addCaretListener(listener);
    }

    /**
     * Removes the listeners this area added to the editor and empties its popup menu.
     */
    public final void dispose() {
        for (final Iterator it = caretListeners.iterator(); it.hasNext();) {
            editor.removeCaretListener((CaretListener) it.next());
        }
        caretListeners.clear();
        applySteps.clear();
        editor.setPopupBuilder(null);
    }

    /**
     * The popup menu: the apply steps, then the menu of the editor.
     */
    private static final class StepsPopup implements CellListener {
        private final DiffTextArea area;
        private final CellListener editorPopup;

        StepsPopup(DiffTextArea area, CellListener editorPopup) {
            this.area = area;
            this.editorPopup = editorPopup;
        }

        public final void cellChanged(ActionQueue queue, int dot, int mark) {
            for (final Iterator it = area.applySteps.iterator(); it.hasNext();) {
                queue.add((CommandAction) it.next());
            }
            queue.build();
            if (editorPopup != null) {
                editorPopup.cellChanged(queue, dot, mark);
            }
        }
    }
}
