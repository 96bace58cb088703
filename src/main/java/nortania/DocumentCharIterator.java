/*
 * Walks a Swing document backwards one character at a time, reading text in chunks of up to 100
 * characters into a partial-return Segment instead of querying the document per character. index
 * is the document position just after the character previous() will return next, and cacheStart is
 * the document offset where the cached chunk begins. setPosition reuses the cached chunk when the
 * new position falls inside it and drops it otherwise, so the next previous() reloads.
 */
package nortania;

import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Segment;

public class DocumentCharIterator {

    private Document document;
    private Segment segment;
    private int cacheStart = -1;
    private int index;

    private DocumentCharIterator(Document document) {
        Checks.checkNotNull(document);
        this.document = document;
    }

    public DocumentCharIterator(Document document, int position) {
        this(document);
        // position may equal the document length, so iteration can start after the last character.
        Checks.checkArgument(position >= 0 && position <= document.getLength(), "");
        index = position;
    }

    public final boolean hasPrevious() {
        return index > 0;
    }

    /**
     * Callers check hasPrevious first. Example: index 250 loads offsets 150 to 249, returns the
     * character at 249 and leaves index at 249.
     */
    public final char previous() {
        if (segment == null) {
            segment = new Segment();
            segment.setPartialReturn(true);
            loadSegment();
            index--;
            return segment.last();
        }
        else if (segment.getIndex() == segment.getBeginIndex()) {
            loadSegment();
            index--;
            return segment.last();
        }
        else {
            index--;
            return segment.previous();
        }
    }

    public final void setPosition(int position) {
        // Unlike the constructor, this rejects the document length itself.
        Checks.checkArgument(position >= 0 && position < document.getLength(), "");
        index = position;
        if (segment == null) {
            return;
        }
        else if (position >= cacheStart && position < cacheStart + segment.count) {
            // Converts the document position to an array index by adding the segment's offset.
            segment.setIndex(segment.offset + (position - cacheStart));
        }
        else {
            segment = null;
        }
    }

    // Loads up to 100 characters that precede the current index.
    private void loadSegment() {
        try {
            cacheStart = Math.max(index - 100, 0);
            document.getText(cacheStart, (int)(index - cacheStart), segment);
        }
        catch (BadLocationException ex) {
            throw new DialogException(ex);
        }
    }

    public DocumentCharIterator() {
    }
}
