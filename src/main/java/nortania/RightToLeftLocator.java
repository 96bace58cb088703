package nortania;

import java.io.File;

/**
 * Locates the files for synchronizing from right to left. It is the reverse of FileResolver2, the
 * left-to-right locator: the source is the item's primary file and the target its secondary file.
 */
final class RightToLeftLocator implements FileLocator {

	public final File getSourceFile(AbstractSourceItem item) {
		return item.getPrimaryFile();
	}

	public final File getTargetFile(AbstractSourceItem item) {
		return item.getSecondaryFile();
	}
}
