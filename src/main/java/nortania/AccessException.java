package nortania;

/**
 * Signals that an element of an array value could not be read.
 */
public class AccessException extends Exception {

    public AccessException(String message) {
        super(message);
    }
}
