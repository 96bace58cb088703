package nortania;

import javax.swing.ActionMap;

/**
 * Gives a text editor the editing actions of a compare pane: caret moves that may stay within the
 * line, copy of the current line when nothing is selected, growing the word selection, Enter that
 * keeps the indentation, and text completion.
 */
public final class ComponentRegistry {

	private ComponentRegistry() {
	}

	/**
	 * The actions replace the entries of the same names the editor kit has.
	 */
	public static void register(SyntaxEditor editor) {
		final ActionMap actions = editor.getActionMap();
		CaretMoveAction.registerActions(actions);
		CaretBackwardAction.install(actions);
		CopyToClipboardAction.install(actions);
		SelectWordAction.install(actions);
		SmartEnterAction.install(actions);
		final TextCompletion completion = new TextCompletion();
		actions.put(completion.getValue("Name"), completion);
	}
}
