package nortania;

/**
 * Assertions that throw on failure, and access to the reporter of unexpected exceptions.
 */
public final class Assert {

	private static final FailureReporter REPORTER = new FailureReporter();

	private Assert() {
	}

	public static Object notNull(Object value) {
		if (value == null) {
			throw new NullPointerException();
		}
		return value;
	}

	public static void isTrue(boolean condition, String message) {
		if (!condition) {
			throw new IllegalStateException(message);
		}
	}

	/**
	 * Both bounds are inclusive.
	 */
	public static void inRange(double min, double value, double max) {
		if (!(value >= min && value <= max)) {
			throw new IllegalArgumentException(value + " not in [" + min + ", " + max + "]");
		}
	}

	public static void logException(String message, Throwable throwable) {
		Preconditions.logException(message, throwable);
	}

	public static FailureReporter getErrorReporter() {
		return REPORTER;
	}

	/**
	 * Passes reports on to the failure handler of Preconditions.
	 */
	public static final class FailureReporter {
		FailureReporter() {
		}

		public final void reportError(String message, Throwable throwable) {
			Preconditions.reportError(message, throwable);
		}
	}
}
