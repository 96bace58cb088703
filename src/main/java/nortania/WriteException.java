package nortania;

/**
 * The object graph could not be written (object written twice, or only as reference).
 */
public class WriteException extends PersistenceException {

	public WriteException(String message) {
		super(message);
	}
}
