package nortania;

/**
 * Checks of the diff code that throw on failure.
 */
public final class Require {

	private Require() {
	}

	public static void notNull(Object value) {
		if (value == null) {
			throw new NullPointerException();
		}
	}

	public static void isTrue(boolean condition, String message) {
		if (!condition) {
			throw new IllegalStateException(message);
		}
	}
}
