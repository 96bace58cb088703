package nortania;

/**
 * A problem found in a settings document that does not stop the reading.
 */
public class XmlError extends PersistenceException {

	public XmlError(String message) {
		super(message);
	}
}
