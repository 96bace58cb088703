package nortania;

/**
 * The compared files of a directory compare window that are being worked on, locked one at a time
 * by the thread working on them.
 */
public final class ItemSelection extends DirectoryContext {

	public ItemSelection() {
	}
}
