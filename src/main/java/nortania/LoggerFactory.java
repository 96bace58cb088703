package nortania;

import org.apache.log4j.Logger;

/**
 * Creates loggers by name. The static methods hand out loggers that pass every call on to the
 * factory set with setDelegate, or to log4j as long as none is set. Loggers kept in static fields
 * therefore follow a delegate that is set later.
 */
public interface LoggerFactory {

	Logger2 create(String name);

	static Logger2 getLogger(String name) {
		return new DelegatingLogger(name == null ? "" : name);
	}

	static Logger2 get(String name) {
		return getLogger(name);
	}

	static void setDelegate(LoggerFactory factory) {
		Preconditions.checkNotNull(factory);
		Registry.setDelegate(factory);
	}

	/**
	 * Holds the current delegate; each change gets a new generation number.
	 */
	final class Registry {
		private static LoggerFactory delegate = new Log4jFactory();
		private static int generation;

		private Registry() {
		}

		static synchronized void setDelegate(LoggerFactory factory) {
			delegate = factory;
			generation++;
		}

		static synchronized LoggerFactory getDelegate() {
			return delegate;
		}

		static synchronized int getGeneration() {
			return generation;
		}
	}

	/**
	 * Used until a delegate is set: log4j's logger of the same name (the root logger for "").
	 */
	final class Log4jFactory implements LoggerFactory {
		public final Logger2 create(String name) {
			Logger logger = name.length() > 0 ? Logger.getLogger(name) : Logger.getRootLogger();
			return new Log4jLogger(logger);
		}
	}

	/**
	 * Looks up the delegate's logger on first use and again after the delegate has changed.
	 */
	final class DelegatingLogger implements Logger2 {
		private final String name;
		private Logger2 target;
		private int generation = -1;

		DelegatingLogger(String name) {
			this.name = name;
		}

		private synchronized Logger2 target() {
			int current = Registry.getGeneration();
			if (target == null || generation != current) {
				target = Registry.getDelegate().create(name);
				generation = current;
			}
			return target;
		}

		public final void trace(Object message) {
			target().trace(message);
		}

		public final void debug(Object message) {
			target().debug(message);
		}

		public final void debug(Object message, Throwable t) {
			target().debug(message, t);
		}

		public final void info(Object message) {
			target().info(message);
		}

		public final void info(Object message, Throwable t) {
			target().info(message, t);
		}

		public final void warn(Object message) {
			target().warn(message);
		}

		public final void warn(Object message, Throwable t) {
			target().warn(message, t);
		}

		public final void error(Object message) {
			target().error(message);
		}

		public final void error(Object message, Throwable t) {
			target().error(message, t);
		}

		public final void fatal(Object message) {
			target().fatal(message);
		}

		public final boolean isDebugEnabled() {
			return target().isDebugEnabled();
		}

		public final String toString() {
			return name;
		}
	}
}
