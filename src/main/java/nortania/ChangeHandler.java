package nortania;

/**
 * Told each time the watched state is set, even when it did not change.
 */
public interface ChangeHandler {

	void onChange();
}
