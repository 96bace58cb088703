/*
 * Forwards every logging call unchanged to the Logger2 obtained for the "nortania.system"
 * category, so code that holds this class through the Logger2 interface writes into that one
 * category.
 */
package nortania;

/**
 * Logger for failures of the program itself; writes to the "nortania.system" category.
 */
public final class SystemLogger implements Logger2 {
	/**
	 * Looked up once per instance, when it is constructed; all methods below delegate to it.
	 */
	private final Logger2 logger = LoggerFactory.getLogger("nortania.system");

	public SystemLogger() {
	}

	public final void trace(final Object message) {
		logger.trace(message);
	}

	public final void debug(final Object message) {
		logger.debug(message);
	}

	public final void debug(final Object message, final Throwable t) {
		logger.debug(message, t);
	}

	public final void info(final Object message) {
		logger.info(message);
	}

	public final void info(final Object message, final Throwable t) {
		logger.info(message, t);
	}

	public final void warn(final Object message) {
		logger.warn(message);
	}

	public final void warn(final Object message, final Throwable t) {
		logger.warn(message, t);
	}

	public final void error(final Object message) {
		logger.error(message);
	}

	public final void error(final Object message, final Throwable t) {
		logger.error(message, t);
	}

	public final void fatal(final Object message) {
		logger.fatal(message);
	}

	/**
	 * Lets callers test the debug level before building a costly message; no other level can be
	 * queried here.
	 */
	public final boolean isDebugEnabled() {
		return logger.isDebugEnabled();
	}
}
