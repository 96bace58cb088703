package nortania;

/**
 * A type could not be converted to its persisted name, or a name to a new instance.
 */
public class ConversionException extends PersistenceException {

	public ConversionException(String message) {
		super(message);
	}

	public ConversionException(Exception cause) {
		super(cause);
	}
}
