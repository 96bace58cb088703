package nortania;

/**
 * Compares names so that runs of digits compare by their numeric value, e.g. "file2" before
 * "file10". Letters compare ignoring case; names that are then equal compare case-sensitively.
 */
public final class NaturalOrder {

    private NaturalOrder() {
    }

    public static int compareNames(String a, String b) {
        int i = 0;
        int j = 0;
        while (i < a.length() && j < b.length()) {
            final char ca = a.charAt(i);
            final char cb = b.charAt(j);
            if (Character.isDigit(ca) && Character.isDigit(cb)) {
                final int endA = digitsEnd(a, i);
                final int endB = digitsEnd(b, j);
                final int n = compareNumbers(a.substring(i, endA), b.substring(j, endB));
                if (n != 0) {
                    return n;
                }
                i = endA;
                j = endB;
            } else {
                final char la = Character.toLowerCase(Character.toUpperCase(ca));
                final char lb = Character.toLowerCase(Character.toUpperCase(cb));
                if (la != lb) {
                    return la < lb ? -1 : 1;
                }
                i++;
                j++;
            }
        }
        if (i < a.length()) {
            return 1;
        }
        if (j < b.length()) {
            return -1;
        }
        return a.compareTo(b);
    }

    private static int digitsEnd(String s, int start) {
        int end = start;
        while (end < s.length() && Character.isDigit(s.charAt(end))) {
            end++;
        }
        return end;
    }

    /**
     * Leading zeros are ignored, so the longer remaining number is the larger one.
     */
    private static int compareNumbers(String a, String b) {
        final String x = stripZeros(a);
        final String y = stripZeros(b);
        if (x.length() != y.length()) {
            return x.length() < y.length() ? -1 : 1;
        }
        return x.compareTo(y);
    }

    private static String stripZeros(String s) {
        int i = 0;
        while (i < s.length() - 1 && s.charAt(i) == '0') {
            i++;
        }
        return s.substring(i);
    }
}
