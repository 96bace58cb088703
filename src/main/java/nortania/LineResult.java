/*
 * Holds a line's text without its break and whether a break ended it; the text may not be null.
 */
package nortania;

/**
 * One line as LineReader2 returns it.
 */
public final class LineResult implements LineEntry {

    private final String text;
    private final boolean terminated;

    public LineResult(String text, boolean terminated) {
        this.text = (String) Preconditions.checkNotNull(text);
        this.terminated = terminated;
    }

    public final String getText() {
        return text;
    }

    public final boolean isTerminated() {
        return terminated;
    }

    /**
     * A terminated line shows with a literal backslash and n appended, e.g. ab\n.
     */
    public final String toString() {
        return terminated ? text + "\\n" : text;
    }
}
