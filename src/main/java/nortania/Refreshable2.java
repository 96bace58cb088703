package nortania;

/**
 * Interface for objects that can be refreshed.
 */
public interface Refreshable2 {
	/**
	 * Refreshes the object.
	 */
	public void refresh();
}
