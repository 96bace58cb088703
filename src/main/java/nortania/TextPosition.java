package nortania;

/**
 * An offset in a text. The offset -1 stands for no position.
 */
public final class TextPosition {

    private final int offset;

    public TextPosition(int offset) {
        Preconditions.checkArgument(offset >= -1, "");
        this.offset = offset;
    }

    public final int getOffset() {
        return offset;
    }

    /**
     * True for a position at the same offset.
     */
    public final boolean matches(TextPosition other) {
        return other != null && other.offset == offset;
    }

    public final boolean equals(Object o) {
        return o instanceof TextPosition && ((TextPosition) o).offset == offset;
    }

    public final int hashCode() {
        return offset;
    }

    public final String toString() {
        return String.valueOf(offset);
    }
}
