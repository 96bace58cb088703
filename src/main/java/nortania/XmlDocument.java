package nortania;

/**
 * A parsed settings document, as XmlSerializer reads it from a file and writes it back.
 */
public interface XmlDocument {

	/**
	 * The name of the document's root element, e.g. "Accelerators".
	 */
	String getRootName();
}
