package nortania;

/**
 * Child elements of a document element were never read.
 */
public class UnfetchedElementException extends XmlError {

	public UnfetchedElementException(String message) {
		super(message);
	}
}
