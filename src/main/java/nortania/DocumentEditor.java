package nortania;

import javax.swing.text.BadLocationException;
import javax.swing.text.Position;

/**
 * Edits a document by character offset. Insert and remove report an invalid offset through
 * BadLocationException.
 */
public interface DocumentEditor {

    boolean isReady();

    /**
     * Create a position.
     */
    Position createPosition(int offset);

    /**
     * Insert text into a document.
     */
    void insertText(DocumentModel document, int offset, String text)
            throws BadLocationException;

    /**
     * Remove text from a document.
     */
    void removeText(DocumentModel document, int offset, int length) throws BadLocationException;
}
