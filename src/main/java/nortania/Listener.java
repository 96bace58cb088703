package nortania;

/**
 * Told about every change of the controls it was added to.
 */
public interface Listener {

	void handle(Command command);
}
