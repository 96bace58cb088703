package nortania;

/**
 * Base of the exception raised by the compare context check.
 */
public class SyncExceptionBase extends CompareException {

	public SyncExceptionBase() {
		super("The comparison has been cancelled.");
	}
}
