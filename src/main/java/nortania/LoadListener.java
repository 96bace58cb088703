package nortania;

/**
 * Told when a compared file starts and finishes loading; finished follows started also when the
 * loading failed.
 */
public interface LoadListener {

	void loadStarted(ChangeEvent2 event);

	void loadFinished(ChangeEvent2 event);
}
