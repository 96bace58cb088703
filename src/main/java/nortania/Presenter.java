package nortania;

/**
 * Shows the messages that belong to a license check through the given callbacks.
 */
public interface Presenter {

	void show(Lifecycle messages);
}
