package nortania;

/**
 * The lines of a view model that show one node: its first and its last line (the same line for
 * a node of one line).
 */
public final class Match {

    private final Entry first;
    private final Entry last;

    public Match(Entry first, Entry last) {
        this.first = (Entry) Preconditions.checkNotNull(first);
        this.last = (Entry) Preconditions.checkNotNull(last);
    }

    public final Entry getLeft() {
        return first;
    }

    public final Entry getRight() {
        return last;
    }

    public final Entry getStart() {
        return first;
    }

    public final Entry getEnd() {
        return last;
    }

    public final Entry getFirst() {
        return first;
    }

    public final Entry getSecond() {
        return last;
    }

    public final String toString() {
        return "Match[" + first.getIndex() + ".." + last.getIndex() + "]";
    }
}
