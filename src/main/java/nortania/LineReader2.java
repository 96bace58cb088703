/*
 * Splits a document's characters into lines, one per readLine call, reusing one buffer. Each
 * result records whether its line ended at a newline.
 */
package nortania;

public final class LineReader2 {

    public LineReader2(EntrySource source) {
        Preconditions.checkNotNull(source);
        reader = DocumentCharacterIterator.forDocument(source);
    }

    public final LineResult readLine() {
        char c;
        // Reads a character before checking hasNext, so call readLine only while hasMore is true.
        // The newline itself is dropped.
        do {
            if ((c = reader.next()) == '\n') {
                LineResult line = new LineResult(StringUtils.getAndClear(buffer), true);
                return line;
            }
            buffer.append(c);
        } while (reader.hasNext());
        // Reaching the end without a newline returns the remaining text flagged false. For
        // example, a trailing "ab" gives ("ab", false).
        LineResult result= new LineResult(StringUtils.getAndClear(buffer), false);
        return result;
    }

    public final boolean hasMore() {
        return reader.hasNext();
    }

    private final StringBuffer buffer = new StringBuffer(512);
    private final DocumentCharacterIterator reader;
}
