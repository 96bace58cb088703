/*
 * Supplies edit actions for text components, taking undo and redo from a SyntaxEditor's caret
 * helper and binding cut, copy, paste and delete to the component's Swing editor actions. An
 * instance can also hold a "Compare In" choice between a new and the current window.
 */
package nortania;

import javax.swing.JComponent;
import javax.swing.text.JTextComponent;

public class CompareInActions {
	private ChoiceGroup compareIn;

	/**
	 * Leaves compareIn unset, so isNewWindow, getComponent and addTo need an instance from the
	 * boolean constructor.
	 */
	public CompareInActions() {
	}

	static public CommandAction undoAction(final SyntaxEditor syntaxEditor) {
		return syntaxEditor.getCaretHelper().getUndo();
	}

	static public CommandAction redoAction(final SyntaxEditor syntaxEditor) {
		return syntaxEditor.getCaretHelper().getRedo();
	}

	static public CommandAction cutAction(final JTextComponent component) {
		return new CutAction("Cut", component, "cut-to-clipboard");
	}

	static public CommandAction copyAction(final JTextComponent component) {
		return new CopyAction("Copy", component, component.getActionMap().get("copy-to-clipboard"));
	}

	static public CommandAction pasteAction(final JTextComponent component) {
		return new PasteAction("Paste", component, "paste-from-clipboard");
	}

	static public CommandAction deleteAction(final JTextComponent component) {
		return new EditableTextAction("Delete", component, "delete-next");
	}

	public CompareInActions(boolean newWindow) {
		compareIn = ChoiceGroup.create(
		        "Compare In", "New window", "Current window");
		// Selection and radio style both follow the flag: true selects the group and makes it
		// radio-styled, false clears both.
		if (newWindow) {
			compareIn.setSelected(true);
			compareIn.setRadioStyle(true);
		} else {
			compareIn.setSelected(false);
			compareIn.setRadioStyle(false);
		}
	}

	public boolean isNewWindow() {
		return compareIn.isSelected();
	}

	public JComponent getComponent() {
		return GridLayoutBuilder.wrap(compareIn);
	}

	public void addTo(ButtonBuilder builder) {
		compareIn.addTo(builder);
	}
}
