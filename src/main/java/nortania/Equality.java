package nortania;

/**
 * Equality of objects that may be null.
 */
public final class Equality {

	private Equality() {
	}

	/**
	 * True when both are null or first.equals(second).
	 */
	public static boolean areEqual(Object first, Object second) {
		if (first == null) {
			return second == null;
		}
		return first.equals(second);
	}
}
