package nortania;

/**
 * Raised when the sequences of an item source cannot be resolved or listed.
 */
public final class ResolveFailure extends CompareException {
}
