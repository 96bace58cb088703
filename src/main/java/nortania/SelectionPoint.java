package nortania;

import java.awt.Rectangle;

import javax.swing.text.BadLocationException;

/**
 * A caret position with an optional selection (from mark to dot) in a text editor, and the part
 * of the view to bring into sight with it. Applying it moves the caret and scrolls the editor.
 */
public class SelectionPoint {

	private final int mark;
	private final int dot;

	/**
	 * Selects from mark to dot; with mark equal to dot only the caret is placed.
	 */
	public SelectionPoint(int mark, int dot) {
		Preconditions.checkArgument(mark >= 0 && dot >= 0, "");
		this.mark = mark;
		this.dot = dot;
	}

	public final int getMark() {
		return mark;
	}

	public final int getDot() {
		return dot;
	}

	/**
	 * Positions beyond the end of the editor's text are moved to its end.
	 */
	public void apply(SyntaxEditor editor) {
		final int length = editor.getDocument().getLength();
		final int start = Math.min(mark, length);
		final int end = Math.min(dot, length);
		editor.setCaretPosition(start);
		editor.moveCaretPosition(end);
		try {
			final Rectangle first = editor.modelToView(Math.min(start, end));
			final Rectangle last = editor.modelToView(Math.max(start, end));
			if (first != null && last != null) {
				editor.scrollToArea(first.union(last));
			}
		} catch (BadLocationException e) {
			throw new DialogException(e);
		}
	}

	/**
	 * The line after the given one in the view model, or null for the last line.
	 */
	public static EditorResult nextElement(EditorResult line, ViewModel viewModel) {
		final int index = viewModel.indexOf(line);
		if (index < 0 || index + 1 >= viewModel.size()) {
			return null;
		}
		return viewModel.get(index + 1);
	}

	public String toString() {
		return mark == dot ? String.valueOf(dot) : mark + "-" + dot;
	}
}
