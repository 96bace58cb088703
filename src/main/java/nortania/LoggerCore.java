package nortania;

/**
 * Receives internal errors that must be brought to the user's attention.
 */
public interface LoggerCore {

	void warn(String message, Throwable error);

	void error(String message, Throwable error);
}
