package nortania;

/**
 * Callback that receives value events one at a time through handle.
 */
public interface Handler {

	/**
	 * Handles the given event.
	 * 
	 * @param evt
	 *            the event
	 */
	void handle(ValueEvent evt);
}
