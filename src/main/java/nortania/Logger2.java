package nortania;

/**
 * A named logger. Messages are passed as objects and turned into text only when logged.
 */
public interface Logger2 {

	void trace(Object message);

	void debug(Object message);

	void debug(Object message, Throwable t);

	void info(Object message);

	void info(Object message, Throwable t);

	void warn(Object message);

	void warn(Object message, Throwable t);

	void error(Object message);

	void error(Object message, Throwable t);

	void fatal(Object message);

	boolean isDebugEnabled();
}
