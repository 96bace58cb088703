package nortania;

import javax.swing.text.BadLocationException;
import javax.swing.text.Element;
import javax.swing.text.JTextComponent;

/**
 * Caret bounds within the line of a position.
 */
public final class CaretPositions {

    private CaretPositions() {
    }

    /**
     * The start offset of the line holding the position.
     */
    public static int getLowerBound(int position, JTextComponent component) throws BadLocationException {
        return lineOf(position, component).getStartOffset();
    }

    /**
     * The offset of the line break ending the line that holds the position, or the document
     * length for the last line.
     */
    public static int getUpperBound(int position, JTextComponent component) throws BadLocationException {
        final Element line = lineOf(position, component);
        return Math.min(line.getEndOffset() - 1, component.getDocument().getLength());
    }

    private static Element lineOf(int position, JTextComponent component) throws BadLocationException {
        if (position < 0 || position > component.getDocument().getLength()) {
            throw new BadLocationException("No line at position", position);
        }
        final Element root = component.getDocument().getDefaultRootElement();
        return root.getElement(root.getElementIndex(position));
    }
}
