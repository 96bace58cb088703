package nortania;

/**
 * The object graph of a document is inconsistent (bad id, bad type, duplicate id).
 */
public class ObjectGraphException extends PersistenceException {

	public ObjectGraphException(String message) {
		super(message);
	}
}
