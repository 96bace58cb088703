package nortania;

/**
 * Raised when the middle snake search cannot compare its input.
 */
public final class DiffException extends CompareException {
}
