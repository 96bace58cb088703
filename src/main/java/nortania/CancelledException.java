package nortania;

/**
 * Thrown by a comparison step after its comparison was cancelled.
 */
public class CancelledException extends CompareException {

	public CancelledException() {
		super("The comparison was cancelled.");
	}
}
