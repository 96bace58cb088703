package nortania;

/**
 * Thrown when a sub frame refuses to be disposed.
 */
public final class CannotDisposeException extends Exception {

	public CannotDisposeException() {
		super("the window cannot be disposed");
	}
}
