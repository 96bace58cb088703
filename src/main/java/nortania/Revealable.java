package nortania;

/**
 * A window that can be asked to go away through its normal closing path.
 */
public interface Revealable {

	void reveal();
}
