package nortania;

/**
 * Hands out the loggers that messages and errors are written to.
 */
public interface ErrorSink {

	Logger2 getLogger(String name);
}
