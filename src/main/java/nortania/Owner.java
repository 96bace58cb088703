package nortania;

import java.io.File;
import java.io.IOException;

/**
 * Compares the two files of a pair while a compared file is loaded; the loading file is owned by
 * it until the comparison is done.
 */
public interface Owner {

	/**
	 * The state of two existing files.
	 */
	CompareStatus compare(File left, File right, ProgressListener listener) throws IOException;

	ContentType getContentType(File file) throws IOException;
}
