package nortania;

import javax.swing.text.BadLocationException;
import javax.swing.text.Element;
import javax.swing.text.JTextComponent;

/**
 * Selection helpers for text components. A "word" here is bounded by the line: the word start of
 * a position is the start of its line and the word end the offset of the line break (or the end
 * of the text), so the selection actions can look at everything around the caret on its line.
 */
public final class TextUtils {

	private TextUtils() {
	}

	public static boolean isSelectionEmpty(JTextComponent component) {
		return component.getSelectionStart() == component.getSelectionEnd();
	}

	/**
	 * Selects the line holding the caret, with its line break when it has one.
	 */
	public static void selectCurrentLine(JTextComponent component) {
		final Element line = lineOf(component.getCaretPosition(), component);
		final int end = Math.min(line.getEndOffset(), component.getDocument().getLength());
		component.setCaretPosition(line.getStartOffset());
		component.moveCaretPosition(end);
	}

	public static int findWordStart(int position, JTextComponent component) throws BadLocationException {
		checkPosition(position, component);
		return lineOf(position, component).getStartOffset();
	}

	public static int findWordEnd(int position, JTextComponent component) throws BadLocationException {
		checkPosition(position, component);
		final int length = component.getDocument().getLength();
		return Math.min(lineOf(position, component).getEndOffset() - 1, length);
	}

	private static void checkPosition(int position, JTextComponent component) throws BadLocationException {
		if (position < 0 || position > component.getDocument().getLength()) {
			throw new BadLocationException("No text at position", position);
		}
	}

	private static Element lineOf(int position, JTextComponent component) {
		final Element root = component.getDocument().getDefaultRootElement();
		return root.getElement(root.getElementIndex(position));
	}
}
