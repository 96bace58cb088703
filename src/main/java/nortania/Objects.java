package nortania;

/**
 * Null-safe equality and comparison helpers. Nulls sort before any value.
 */
public final class Objects {

	private Objects() {
	}

	public static boolean equal(Object a, Object b) {
		return a == null ? b == null : a.equals(b);
	}

	public static boolean equals(Object a, Object b) {
		return equal(a, b);
	}

	/**
	 * Both values must be Comparable or null.
	 */
	public static int compareValues(Object a, Object b) {
		if (a == null) {
			return b == null ? 0 : -1;
		}
		if (b == null) {
			return 1;
		}
		return ((Comparable) a).compareTo(b);
	}

	/**
	 * Flips the result when reverse is set.
	 */
	public static int applyOrder(int comparison, boolean reverse) {
		return reverse ? -comparison : comparison;
	}
}
