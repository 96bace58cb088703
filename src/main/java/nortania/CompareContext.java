package nortania;

/**
 * Context of a running comparison. The comparison steps call checkCancelled regularly, so a
 * cancelled comparison stops with an exception at the next check.
 */
public interface CompareContext {

	void checkCancelled() throws CompareException;
}
