package nortania;

import javax.swing.text.BadLocationException;
import javax.swing.text.Element;
import javax.swing.text.JTextComponent;

/**
 * Caret limits within a line.
 */
public final class TextPositions {

	private TextPositions() {
	}

	/**
	 * The offset the caret may not move beyond from the position: the line break ending its line,
	 * or the end of the text for the last line.
	 */
	public static int getLimit(int position, JTextComponent component) throws BadLocationException {
		final int length = component.getDocument().getLength();
		if (position < 0 || position > length) {
			throw new BadLocationException("No line at position", position);
		}
		final Element root = component.getDocument().getDefaultRootElement();
		final Element line = root.getElement(root.getElementIndex(position));
		return Math.min(line.getEndOffset() - 1, length);
	}
}
