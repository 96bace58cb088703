/*
 * Receives info and warning messages tied to one line, or to a start and end range with extra
 * detail.
 */
package nortania;

public interface MessageSink2 {
    void logInfo(String message, int line);

    void logWarning(String message, int line);

    void logInfoRange(String message, String detail, int start, int end);

    void logWarningRange(String message, String detail, int start, int end);
}
