package nortania;

/**
 * Reads the response of a URL connection; it can be handed to DocumentCharacterIterator.readUrl.
 */
public interface ResponseHandler extends ReadListener {
}
