package nortania;

/**
 * The popup menu of an editor without an edit history: Copy, and for an editable editor also
 * Cut, Paste and Delete.
 */
final class CellPopupListener implements CellListener {

	private final SyntaxEditor editor;
	private CommandAction cut;
	private CommandAction copy;
	private CommandAction paste;
	private CommandAction delete;

	CellPopupListener(SyntaxEditor editor) {
		this.editor = (SyntaxEditor) Preconditions.checkNotNull(editor);
	}

	/**
	 * The actions are made on first use and then follow the editor's state themselves.
	 */
	public final void cellChanged(ActionQueue queue, int dot, int mark) {
		if (copy == null) {
			cut = CompareInActions.cutAction(editor);
			copy = CompareInActions.copyAction(editor);
			paste = CompareInActions.pasteAction(editor);
			delete = CompareInActions.deleteAction(editor);
		}
		if (editor.isEditable()) {
			queue.add(cut);
		}
		queue.add(copy);
		if (editor.isEditable()) {
			queue.add(paste);
			queue.add(delete);
		}
		queue.build();
	}
}
