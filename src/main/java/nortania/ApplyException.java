package nortania;

/**
 * Raised when a DiffApplier walk cannot be completed.
 */
public final class ApplyException extends CompareException {
}
