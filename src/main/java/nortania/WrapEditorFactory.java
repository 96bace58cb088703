package nortania;

import javax.swing.text.BadLocationException;
import javax.swing.text.Position;

/**
 * The editor of a side that may be edited: it is ready to be offered for editing. The editors of
 * both sides of a comparison share one context.
 */
public final class WrapEditorFactory {

    private WrapEditorFactory() {
    }

    public static DocumentEditor create(WrapContext context) {
        return new WrapEditor((WrapContext) Preconditions.checkNotNull(context));
    }

    private static final class WrapEditor implements DocumentEditor {
        private final WrapContext context;

        WrapEditor(WrapContext context) {
            this.context = context;
        }

        public final boolean isReady() {
            return true;
        }

        public final Position createPosition(int offset) {
            return PlainEditorFactory.fixedPosition(offset);
        }

        public final void insertText(DocumentModel document, int offset, String text) throws BadLocationException {
            PlainEditorFactory.insert(document, offset, text);
        }

        public final void removeText(DocumentModel document, int offset, int length) throws BadLocationException {
            PlainEditorFactory.remove(document, offset, length);
        }

        public final String toString() {
            return "editor of " + context;
        }
    }
}
