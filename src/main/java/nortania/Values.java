package nortania;

/**
 * Sources that cannot hold null store NULL in its place; unwrap turns it back into null.
 */
public final class Values {
	public static final Object NULL = new Object() {
		public String toString() {
			return "NULL";
		}
	};

	private Values() {
	}

	public static Object unwrap(Object value) {
		return value == NULL ? null : value;
	}
}
