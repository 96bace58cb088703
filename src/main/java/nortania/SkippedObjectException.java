package nortania;

/**
 * Thrown for a type name that is known but no longer read; the element is skipped.
 */
public class SkippedObjectException extends PersistenceException {

	public SkippedObjectException(String message) {
		super(message);
	}
}
