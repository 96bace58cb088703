/*
 * Logs to standard output and standard error with a threshold from the QConsoleLogger.minLevel
 * system property: trace, debug and info messages print only at or above it, warnings always go to
 * standard output, and errors and fatal messages always go to standard error. Each method is
 * synchronized on the logger, so a message and its stack trace are not split by another call on
 * the same logger.
 */
package nortania;

/**
 * A very simple logger that writes to System.out and System.err.
 */
public final class ConsoleLogger implements Logger2 {
	private final int minLevel;

	public ConsoleLogger() {
		// Matching is exact and case-sensitive; any other value, such as warn or TRACE, gives
		// level 3, which silences trace, debug and info.
		String level = System.getProperty("QConsoleLogger.minLevel", "info");

		if ("trace".equals(level)) {
			minLevel = 0;
		} else if ("debug".equals(level)) {
			minLevel = 1;
		} else if ("info".equals(level)) {
			minLevel = 2;
		} else {
			minLevel = 3;
		}
	}

	public final boolean isDebugEnabled() {
		return minLevel <= 1 ? true : false;
	}

	public final synchronized void trace(Object obj) {
		if (minLevel > 0)
			return;
		System.out.println(obj);
	}

	public final synchronized void debug(Object obj) {
		if (!isDebugEnabled())
			return;
		System.out.println(obj);
	}

	public final synchronized void debug(Object obj, Throwable thr) {
		if (!isDebugEnabled())
			return;
		System.out.println(obj);
		thr.printStackTrace(System.out);
	}

	public final synchronized void info(Object obj) {
		if (minLevel > 2)
			return;
		System.out.println(obj);
	}

	public final synchronized void info(Object obj, Throwable thr) {
		if (minLevel > 2)
			return;
		System.out.println(obj);
		thr.printStackTrace(System.out);
	}

	public final synchronized void warn(Object obj) {
		System.out.println(obj);
	}

	public final synchronized void warn(Object obj, Throwable thr) {
		System.out.println(obj);
		thr.printStackTrace(System.out);
	}

	public final synchronized void error(Object obj) {
		System.err.println(obj);
	}

	public final synchronized void error(Object obj, Throwable thr) {
		System.err.println(obj);
		thr.printStackTrace(System.err);
	}

	public final synchronized void fatal(Object obj) {
		System.err.println(obj);
	}

	public final synchronized void fatalException(Object obj, Throwable thr) {
		System.err.println(obj);
		thr.printStackTrace(System.err);
	}
}
