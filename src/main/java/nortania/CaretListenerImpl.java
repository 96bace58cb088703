package nortania;

/**
 * The popup menu of an editor with an edit history: Undo and Redo, then Cut, Copy, Paste and
 * Delete.
 */
final class CaretListenerImpl implements CellListener {

    private final SyntaxEditor editor;
    private CommandAction cut;
    private CommandAction copy;
    private CommandAction paste;
    private CommandAction delete;

    CaretListenerImpl(SyntaxEditor editor) {
        this.editor = (SyntaxEditor) Preconditions.checkNotNull(editor);
    }

    /**
     * The actions are made on first use and then follow the editor's state themselves.
     */
    public final void cellChanged(ActionQueue queue, int dot, int mark) {
        if (cut == null) {
            cut = CompareInActions.cutAction(editor);
            copy = CompareInActions.copyAction(editor);
            paste = CompareInActions.pasteAction(editor);
            delete = CompareInActions.deleteAction(editor);
        }
        final UndoManager history = editor.getCaretHelper();
        queue.add(history.getUndo());
        queue.add(history.getRedo());
        queue.build();
        queue.add(cut);
        queue.add(copy);
        queue.add(paste);
        queue.add(delete);
        queue.build();
    }
}
