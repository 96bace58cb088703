package nortania;

/**
 * Signals that a comparison could not be completed.
 */
public class ComparisonException extends Exception {

    public ComparisonException() {
        super();
    }

    public ComparisonException(String message) {
        super(message);
    }
}
