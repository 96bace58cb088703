package nortania;

/**
 * Unchecked carrier for a checked exception that cannot be thrown at the place it occurs.
 */
public final class WrappedException extends RuntimeException {

	public WrappedException(Throwable cause) {
		super(cause);
		Preconditions.checkNotNull(cause);
	}
}
