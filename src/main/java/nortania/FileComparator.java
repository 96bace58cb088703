package nortania;

import java.io.File;

/**
 * Tells the state of a pair of existing files. Unlike {@link Owner#compare}, compareFiles does not
 * fail: a pair that cannot be read counts as modified.
 */
public interface FileComparator extends ContentCache {

	CompareStatus compareFiles(File left, File right, ProgressListener listener);
}
