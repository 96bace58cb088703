package nortania;

/**
 * A provider creates no object for a persisted type (see DummyCreator), so the element is
 * skipped when read.
 */
public class CreationException extends SkippedObjectException {

	public CreationException(String message) {
		super(message);
	}
}
