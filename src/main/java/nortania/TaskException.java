package nortania;

/**
 * Signals that a task failed; carries either a message or a wrapped cause.
 */
public class TaskException extends Exception {

    public TaskException(String message) {
        super(message);
    }

    public TaskException(Throwable cause) {
        super(cause);
    }
}
