package nortania;

/**
 * The locks of the compared files of one directory compare window: a file is worked on by one
 * thread at a time, the background thread building its changes or the preview loading it.
 */
public abstract class DirectoryContext extends LockManager {

	protected DirectoryContext() {
	}
}
