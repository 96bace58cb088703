package nortania;

/**
 * Numbers the entries of both sides of a comparison, so each entry has its own number.
 */
public final class EntryCounter {

    private int count;

    public EntryCounter() {
    }

    /**
     * The number for a new entry, counted from 0.
     */
    public final synchronized int next() {
        return count++;
    }
}
