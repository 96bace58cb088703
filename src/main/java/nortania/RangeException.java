package nortania;

/**
 * Raised when two rows of a RangeChecker cannot be compared.
 */
public final class RangeException extends CompareException {
}
