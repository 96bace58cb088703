package nortania;

/**
 * Java version checker.
 */
public final class JavaVersion {

    /**
     * True when JRE supports Java 5.
     */
    private static final boolean java5;

    /**
     * True when JRE supports Java 6.
     */
    private static final boolean java6;

    static {
        isVersionAtLeast("1.4");
        java5 = isVersionAtLeast("1.5");
        java6 = isVersionAtLeast("1.6");
    }

    /**
     * Return true when JRE supports Java 5.
     */
    public static boolean isJava5() {
        return java5;
    }

    /**
     * Return true when JRE supports Java 6.
     */
    public static boolean isJava6() {
        return java6;
    }

    /**
     * Return true when JRE version is given version or later.
     */
    private static boolean isVersionAtLeast(String required) {
        // Suffixes after '-' and then '_' are dropped, e.g. "1.6.0_45-b06" becomes "1.6.0".
        // Dot-separated segments are then compared left to right.
        String version = System.getProperty("java.version");
        version = truncateAt(version, version.indexOf('-'));
        version = truncateAt(version, version.indexOf('_'));

        int result = 0;
        for (int n = 0; n < version.length() || n < required.length();) {
            int a = findSegmentEnd(version, n);
            int b = findSegmentEnd(required, n);
            if (a != b) {
                // All earlier segments matched, so both segments start at n. Differing ends mean
                // differing lengths, and the longer number counts as larger, e.g. "10" beats "6".
                result = KeyStrokes.compare(a, b);
                break;
            }
            boolean found = false;
            for (int j = n; j < a; ++j) {
                int t = version.charAt(j) - required.charAt(j);
                if (t != 0) {
                    result = t;
                    found = true;
                    break;
                }
            }
            if (found)
                break;
            n = a + 1;
        }
        // Equal versions count as satisfying the requirement.
        return (result >= 0);
    }

    /**
     * Do not make class instantiable.
     */
    private JavaVersion() {
    }

    /**
     * Truncate string at given index, or return original string if index is
     * negative.
     */
    private static String truncateAt(String str, int index) {
        return (index < 0) ? str : str.substring(0, index);
    }

    /**
     * Find end of segment at position.
     */
    private static int findSegmentEnd(String str, int startIndex) {
        // A segment ends at the next '.' at or after startIndex, or at the end of the string.
        int index = str.indexOf('.', startIndex);
        if (index < 0)
            index = str.length();
        return index;
    }
}
