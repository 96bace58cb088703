package nortania;

/**
 * Shows a one-line message, e.g. in a status bar. Null clears it.
 */
public interface MessageSink {

	void report(String message);
}
