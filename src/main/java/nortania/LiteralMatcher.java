/*
 * Matches a fixed key string at a given position in the input.
 */
package nortania;

class LiteralMatcher extends OptionSource {
    public LiteralMatcher(String s) {
        super(s);
    }

    /**
     * Returns the index just past the key, or -1: key "ab" in "xabc" at pos 1 gives 3.
     */
    public int lookup(String s, int pos) {
        if (!s.startsWith(super.key, pos)) {
            return -1;
        }
        return pos + super.key.length();
    }

    @Override // java.lang.Object
    public String toString() {
        return super.key;
    }
}
