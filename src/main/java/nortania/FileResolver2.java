/*
 * Maps an entry's secondary file to the source side and its primary file to the target side.
 */
package nortania;

import java.io.File;

public final class FileResolver2 implements FileLocator {

	public final File getSourceFile(final AbstractSourceItem entry) {
		return entry.getSecondaryFile();
	}

	public final File getTargetFile(final AbstractSourceItem entry) {
		return entry.getPrimaryFile();
	}

}
