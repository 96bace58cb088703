package nortania;

/**
 * The interface of value provider. The value provider is a simple interface that returns a value.
 */
public interface ValueProvider {

	/**
	 * Returns the provided value.
	 */
	public Object getValue();
}
