package nortania;

import java.io.IOException;

/**
 * Creates the compared entry of a folder for a name found on either side: a compared file or a
 * compared subfolder.
 */
public interface ResourceCreator {

	/**
	 * @param name      the name of the entry (the left spelling if it exists on the left)
	 * @param rightName the right spelling if it differs, otherwise null
	 * @param folder    the compared folder the entry belongs to
	 * @param listener  progress of the work
	 */
	Object createResource(String name, String rightName, Comparison folder, ProgressListener listener)
			throws IOException;
}
