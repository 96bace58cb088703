package nortania;

/**
 * Receives the two flags of a toggle action when it is performed.
 */
public interface ToggleTarget {

	void apply(boolean first, boolean second);
}
