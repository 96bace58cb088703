/*
 * Linked node for one hash-map bucket. The hash and key are fixed, while the value and the next
 * link change through static accessors that take the entry as their first argument. setValue and
 * setNext return what they stored.
 */
package nortania;

/**
 * 哈希表条目
 */
final class HashEntry {
    private final int hash;
    private final Object key;
    private Object value;
    private HashEntry next;

    /**
     * The byte parameter is never read; the package constructor below passes 0 to reach this one.
     */
    private HashEntry(int hash, Object key, Object value, HashEntry next, byte unused) {
        this.hash = hash;
        this.key = key;
        this.value = value;
        this.next = next;
    }

    public final Object getValue() {
        return this.value;
    }

    public final String toString() {
        StringBuffer buffer = new StringBuffer();
        buffer.append(DebugStrings.toDebugString(this.key)).append("=");
        // StringBuffer.append prints a null value as null.
        buffer.append(this.value);
        return buffer.toString();
    }

    static HashEntry getNext(HashEntry entry) {
        return entry.next;
    }

    static int getHash(HashEntry entry) {
        return entry.hash;
    }

    static Object getKey(HashEntry entry) {
        return entry.key;
    }

    static Object getEntryValue(HashEntry entry) {
        return entry.value;
    }

    static Object setValue(HashEntry entry, Object value) {
        entry.value = value;
        return value;
    }

    HashEntry(int hash, Object key, Object value, HashEntry next) {
        this(hash, key, value, next, (byte) 0);
    }

    static HashEntry setNext(HashEntry entry, HashEntry next) {
        entry.next = next;
        return next;
    }
}
