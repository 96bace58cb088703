package nortania;

/**
 * Unchecked exception for failures that callers are not expected to handle, often wrapping a
 * checked cause.
 */
public class DialogException extends RuntimeException {

    public DialogException() {
        super();
    }

    public DialogException(String message) {
        super(message);
    }

    public DialogException(Throwable cause) {
        super(cause);
    }
}
