package nortania;

/**
 * Signals that an element of a sequence could not be read.
 */
public class ListException extends Exception {

    public ListException(String message) {
        super(message);
    }
}
