package nortania;

import javax.swing.text.BadLocationException;

/**
 * One side of a text comparison: the document of that side together with what it is built from
 * (the side's content, the editor that changes it, its lines and the counter shared by both
 * sides). Its model is the view of its entries.
 */
public class EntrySource extends Comparison {

    private final DocumentSource content;
    private final DocumentEditor editor;
    private final EntryCounter counter;

    public EntrySource(DocumentSource content, DocumentEditor editor, CharLineSource lines, EntryCounter counter) {
        super(LineBreaks.DEFAULT, Fonts.createDefault(), lines, TextStyles.DEFAULT);
        this.content = (DocumentSource) Preconditions.checkNotNull(content);
        this.editor = (DocumentEditor) Preconditions.checkNotNull(editor);
        this.counter = (EntryCounter) Preconditions.checkNotNull(counter);
    }

    /**
     * The view of this side's entries.
     */
    public final DocumentView getModel() {
        return getView();
    }

    /**
     * The side's content; blocks of the comparison are indexed by it.
     */
    public final Object getKey() {
        return content;
    }

    /**
     * True while the side has any entries.
     */
    public final boolean hasBlock() {
        return !getModel().getEntries().isEmpty();
    }

    /**
     * Available once its editor is ready.
     */
    public final boolean isAvailable() {
        return editor.isReady();
    }

    /**
     * A compared side keeps its entries while it is not shown, so it can be shown again.
     */
    protected final boolean keepsLineModel() {
        return true;
    }

    /**
     * Appends the text as a new last line (a line break separates it from the previous line) and
     * adds its entry, attached to the node, to the model.
     */
    public final void addLine(String text, ContentNode node) {
        Preconditions.checkNotNull(text);
        Preconditions.checkNotNull(node);
        try {
            final int length = getLength();
            final String line = getModel().getEntries().isEmpty() ? text : "\n" + text;
            insertString(length, line, null);
        } catch (BadLocationException e) {
            throw new DialogException(e);
        }
        getModel().addLine(text, node, counter);
    }
}
