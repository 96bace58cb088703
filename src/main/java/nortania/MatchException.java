package nortania;

/**
 * Ends a search through an object graph; the search then has no result.
 */
public class MatchException extends RuntimeException {

    public MatchException(String message) {
        super(message);
    }
}
