package nortania;

/**
 * Argument and state checks that throw on failure, plus reporting of unexpected exceptions to a
 * failure handler (a logger; until one is installed the "q.preconditions" logger is used).
 */
public final class Preconditions {

	private static Logger2 failureHandler;
	/** Shows unexpected exceptions to the user ("Internal Error"); set by ErrorReporter3.install. */
	private static LoggerCore reporter;

	private Preconditions() {
	}

	/**
	 * Returns the argument, so callers can check and assign in one step.
	 */
	public static Object checkNotNull(Object value) {
		if (value == null) {
			throw new NullPointerException();
		}
		return value;
	}

	public static <T> T notNull(T value) {
		if (value == null) {
			throw new NullPointerException();
		}
		return value;
	}

	/**
	 * Same as checkNotNull.
	 */
	public static Object check(Object value) {
		return checkNotNull(value);
	}

	/**
	 * An internal consistency check.
	 */
	public static void check(boolean condition, String message) {
		if (!condition) {
			throw new IllegalStateException(message);
		}
	}

	public static void checkArgument(boolean condition, String message) {
		if (!condition) {
			throw new IllegalArgumentException(message);
		}
	}

	public static void checkArgument(boolean condition) {
		checkArgument(condition, "");
	}

	public static void checkState(boolean condition, String message) {
		if (!condition) {
			throw new IllegalStateException(message);
		}
	}

	public static synchronized void setFailureHandler(Logger2 handler) {
		failureHandler = (Logger2) checkNotNull(handler);
	}

	private static synchronized Logger2 getFailureHandler() {
		if (failureHandler == null) {
			return LoggerFactory.getLogger("q.preconditions");
		}
		return failureHandler;
	}

	public static synchronized void setReporter(LoggerCore errorReporter) {
		reporter = (LoggerCore) checkNotNull(errorReporter);
	}

	/**
	 * Logs the exception and, once a reporter is set, shows it to the user.
	 */
	public static void report(String message, Throwable throwable) {
		getFailureHandler().error(message, throwable);
		final LoggerCore core;
		synchronized (Preconditions.class) {
			core = reporter;
		}
		if (core != null) {
			core.error(message, throwable);
		}
	}

	public static void reportError(String message, Throwable throwable) {
		report(message, throwable);
	}

	public static void reportError(String message) {
		getFailureHandler().error(message);
	}

	public static void reportException(String message, Throwable throwable) {
		report(message, throwable);
	}

	/**
	 * Logged only, at warn level: the caller goes on after the failure.
	 */
	public static void logError(String message, Throwable throwable) {
		getFailureHandler().warn(message, throwable);
	}

	public static void logException(String message, Throwable throwable) {
		getFailureHandler().warn(message, throwable);
	}
}
