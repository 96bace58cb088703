/*
 * Renderer base for values shown as text whose sort order compares their formatted strings.
 * compare orders nulls with compareNullable before and after formatting, then orders the strings
 * with compareText and applies the reversed flag; subclasses supply formatValue.
 */
package nortania;

public abstract class StringComparator extends TextCellRenderer {

    protected StringComparator(String n) {
        super(SettingType.STRING, n);
    }

    protected final String toText(Object value) {
        return value == null ? null : formatValue(value);
    }

    protected final int compare(Object o1, Object o2, boolean reversed) {
        if (o1 == o2) {
            return 0;
        }
        int n;
        if ((n = KeyStrokes.compareNullable(o1, o2)) != 0) {
            return n;
        }
        String s1 = formatValue(o1);
        String s2 = formatValue(o2);
        if (s1 == s2) {
            return 0;
        }
        // Null results return before applyOrder, so the reversed flag does not move null values.
        if ((n = KeyStrokes.compareNullable(s1, s2)) != 0) {
            return n;
        }
        int c = KeyStrokes.compareText(s1, s2);
        return KeyStrokes.applyOrder(c, reversed);
    }
}
