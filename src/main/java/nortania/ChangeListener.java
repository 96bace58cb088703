package nortania;

/**
 * Told when the cached changes of the rows of a directory comparison were rebuilt or dropped.
 */
public interface ChangeListener {

	void changed();
}
