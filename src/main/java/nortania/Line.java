package nortania;

/**
 * One line read from a file: its bytes, terminator included, and the byte offset where it starts.
 */
final class Line implements ListEntry, ItemLine {

    private final int offset;
    private final byte[] bytes;

    Line(int offset, byte[] bytes) {
        this.offset = offset;
        this.bytes = (byte[]) Preconditions.checkNotNull(bytes);
    }

    /**
     * The byte offset of the line in its file.
     */
    public final int getIndex() {
        return offset;
    }

    public final byte[] getBytes() {
        return bytes;
    }

    public final String toString() {
        return offset + ": " + bytes.length + " bytes";
    }
}
