package nortania;

import java.io.File;

/**
 * "Copy Left Path": copies the paths of the left files of the selected rows to the clipboard.
 */
final class CopyLeftPathAction extends FileAction {

	CopyLeftPathAction(DirectoryModel model) {
		super(model);
		model.addTask(this);
	}

	protected final File resolveFile(AbstractSourceItem item) {
		return item.getPrimaryFile();
	}
}
