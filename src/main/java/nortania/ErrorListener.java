package nortania;

/**
 * Receives the problems found while a document is read.
 */
public interface ErrorListener {

	void handleError(XmlError error);
}
