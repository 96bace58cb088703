package nortania;

/**
 * Told that the state it follows (e.g. a merge session or the modified state of a text) changed.
 */
public interface Changeable {

	void notifyChanged();
}
