package nortania;

import java.io.File;

/**
 * Locates the files for synchronizing from right to left: the source is the item's secondary
 * (right) file and the target its primary (left) file, as in FileResolver2.
 */
final class RightToLeftLocator implements FileLocator {

	public final File getSourceFile(AbstractSourceItem item) {
		return item.getSecondaryFile();
	}

	public final File getTargetFile(AbstractSourceItem item) {
		return item.getPrimaryFile();
	}
}
