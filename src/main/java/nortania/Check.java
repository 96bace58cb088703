package nortania;

/**
 * Null check that returns its argument.
 */
public final class Check {

	private Check() {
	}

	public static Object notNull(Object value) {
		if (value == null) {
			throw new NullPointerException();
		}
		return value;
	}
}
