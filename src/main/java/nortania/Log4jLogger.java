/*
 * Forwards each logging call to the wrapped log4j logger at the matching level; level checks,
 * appenders and formatting are left to log4j.
 */
package nortania;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * Logs through a log4j logger.
 */
public final class Log4jLogger implements Logger2 {
	private final Logger logger;

	public Log4jLogger(final Logger logger) {
		this.logger = (Logger) Preconditions.checkNotNull(logger);
	}

	/**
	 * Uses log4j's generic log call with Level.TRACE.
	 */
	public final void trace(final Object message) {
		logger.log(Level.TRACE, message);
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
	 * Lets callers such as LoadContext skip building debug text when the logger's effective level
	 * excludes it.
	 */
	public final boolean isDebugEnabled() {
		return logger.isDebugEnabled();
	}

	/**
	 * Gives the log4j logger's name, e.g. the one LoadContext asks for.
	 */
	public final String toString() {
		return logger.getName();
	}
}
