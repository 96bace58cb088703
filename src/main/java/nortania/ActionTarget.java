package nortania;

/**
 * Receives the value of the action bound to it.
 */
public interface ActionTarget {

	String getName();

	void apply(Object value);
}
