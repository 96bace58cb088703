package nortania;

/**
 * Told when a compare panel shows another view.
 */
public interface ViewListener {

	void viewChanged(DiffView view);
}
