package nortania;

/**
 * Told when what a directory compare window shows has changed and its view should follow.
 */
public interface ViewCallback {

	void viewChanged();
}
