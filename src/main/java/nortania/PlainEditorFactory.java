/*
 * Provides one shared DocumentEditor that is never ready to be offered for editing and passes
 * edits directly to the Swing Document behind a DocumentModel. Its positions keep the offset they
 * were created with instead of following later edits.
 */
package nortania;

import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Position;

/**
 * The editor of a side that is only shown: its edits go straight to the document, and it is not
 * ready to be offered for editing.
 */
public final class PlainEditorFactory {

    /**
     * PlainEditor has no state, so this single instance can serve every caller of getInstance.
     */
    private static final DocumentEditor INSTANCE = new PlainEditor();

    private PlainEditorFactory() {
    }

    public static DocumentEditor getInstance() {
        return INSTANCE;
    }

    /**
     * A position that stays at its offset.
     */
    static Position fixedPosition(int offset) {
        // A negative offset throws IllegalArgumentException. There is no upper bound check, so a
        // FixedPosition may point past the current document end.
        Preconditions.checkArgument(offset >= 0, "");
        return new FixedPosition(offset);
    }

    static void insert(DocumentModel document, int offset, String text) throws BadLocationException {
        // Null text is rejected before the document changes. A DocumentModel that is not a
        // Document fails the cast with ClassCastException.
        Preconditions.checkNotNull(text);
        ((Document) Preconditions.checkNotNull(document)).insertString(offset, text, null);
    }

    static void remove(DocumentModel document, int offset, int length) throws BadLocationException {
        ((Document) Preconditions.checkNotNull(document)).remove(offset, length);
    }

    private static final class PlainEditor implements DocumentEditor {
        /**
         * Returning false keeps this editor from being offered for editing.
         */
        public final boolean isReady() {
            return false;
        }

        public final Position createPosition(int offset) {
            return fixedPosition(offset);
        }

        public final void insertText(DocumentModel document, int offset, String text) throws BadLocationException {
            insert(document, offset, text);
        }

        public final void removeText(DocumentModel document, int offset, int length) throws BadLocationException {
            remove(document, offset, length);
        }
    }

    private static final class FixedPosition implements Position {
        private final int offset;

        FixedPosition(int offset) {
            this.offset = offset;
        }

        public final int getOffset() {
            return offset;
        }
    }
}
