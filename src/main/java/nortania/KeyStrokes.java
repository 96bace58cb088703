package nortania;

import java.awt.font.GlyphVector;

/**
 * Null-safe equality and comparison helpers. Nulls sort before any value.
 */
public final class KeyStrokes {

    private KeyStrokes() {
    }

    public static boolean equal(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    public static boolean same(Object a, Object b) {
        return equal(a, b);
    }

    /**
     * Orders only by nullness: 0 when both or neither are null.
     */
    public static int compareNullable(Object a, Object b) {
        if (a == null) {
            return b == null ? 0 : -1;
        }
        return b == null ? 1 : 0;
    }

    public static int compare(Comparable a, Comparable b) {
        final int n = compareNullable(a, b);
        if (n != 0 || a == null) {
            return n;
        }
        return a.compareTo(b);
    }

    public static int compare(int a, int b) {
        return a < b ? -1 : (a == b ? 0 : 1);
    }

    public static int compareInts(int a, int b) {
        return compare(a, b);
    }

    /**
     * Ignores case first; texts that differ only in case are then ordered case-sensitively.
     */
    public static int compareText(String a, String b) {
        final int n = a.compareToIgnoreCase(b);
        return n != 0 ? n : a.compareTo(b);
    }

    /**
     * Flips the result when reverse is set.
     */
    public static int applyOrder(int comparison, boolean reverse) {
        return reverse ? -comparison : comparison;
    }

    /**
     * True when both glyph vectors hold the same glyphs of the same font, for example when a font
     * shows missing characters with one replacement glyph.
     */
    public static boolean sameGlyph(GlyphVector a, GlyphVector b) {
        return a.equals(b);
    }
}
