package nortania;

/**
 * Receives the matching ranges found by a DiffApplier walk. Ranges are 0-based and inclusive and
 * have the same length on both sides.
 */
public interface EditSink {

	void recordMatch(int leftStart, int leftEnd, int rightStart, int rightEnd);
}
