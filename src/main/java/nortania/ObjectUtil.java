package nortania;

/**
 * Null-safe object helpers.
 */
public final class ObjectUtil {

	private ObjectUtil() {
	}

	/**
	 * True if both are null or a equals b.
	 */
	public static boolean equal(Object a, Object b) {
		if (a == b) {
			return true;
		}
		return a != null && a.equals(b);
	}
}
