package nortania;

/**
 * Thrown when a window refuses to close.
 */
public final class VetoException extends Exception {

	public VetoException() {
		super("closing vetoed");
	}
}
