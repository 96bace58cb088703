package nortania;

import java.io.File;

/**
 * The file chooser of the file fields of a merge page, as the fields ask it: the chosen file or
 * null.
 */
public final class FileChooser2 implements SelectionResolver {

	private final FileSelectionDialog dialog;

	public FileChooser2(FileSelectionDialog dialog) {
		this.dialog = (FileSelectionDialog) Preconditions.checkNotNull(dialog);
	}

	public final File resolve(AppContext context, File current) {
		return dialog.showDialog(context, current);
	}
}
