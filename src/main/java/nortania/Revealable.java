package nortania;

/**
 * A window that can be asked to show itself.
 */
public interface Revealable {

	void reveal();
}
