package nortania;

/**
 * Signals that a comparison could not be completed, e.g. because it was cancelled through its
 * CompareContext. Unchecked, so it passes through the comparison steps and the task running them.
 */
public class CompareException extends RuntimeException {

	public CompareException() {
		super();
	}

	public CompareException(String message) {
		super(message);
	}
}
