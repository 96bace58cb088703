/*
 * Immutable search key made from a node name and a position. It stores the name in upper case,
 * keeps a non-negative position, and records whether the first character is A-Z, Ä, Ö, Ü or a
 * digit.
 */
package nortania;

final class SearchKey {

    private final boolean startsAlphanumeric;
    private final String text;
    private final int position;

    public SearchKey(String nodeName, int position) {
        // An empty name is rejected, and a null name fails at length().
        Preconditions.checkArgument(nodeName.length() > 0, "");
        Preconditions.checkArgument(position >= 0, "");
        final char first = nodeName.charAt(0);
        // Tested on the original first character before upper-casing, so "Abc" and "7x" count
        // while "abc" and "ärger" do not.
        this.startsAlphanumeric = (first >= 'A' && first <= 'Z')
                || (first == 'Ä' || first == 'Ö' || first == 'Ü')
                || (first >= '0' && first <= '9');
        this.text = nodeName.toUpperCase();
        this.position = position;
    }

    public final String toString() {
        // Quotes the stored text, as in "\"ABC\", 3".
        return "\"" + text + "\"" + ", " + position;
    }

    public final String getText() {
        return text;
    }

    public final int getPosition() {
        return position;
    }

    public final boolean isStartAlphanumeric() {
        return startsAlphanumeric;
    }
}
