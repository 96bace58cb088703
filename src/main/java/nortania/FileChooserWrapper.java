/*
 * Path field whose browse step opens one of two dialogs, a FileChooserDialog in export mode or
 * otherwise a file selection dialog with the chooser title, and writes the chosen path into the
 * field's text.
 */
package nortania;

import java.io.File;

final class FileChooserWrapper extends AbstractFileChooser
{

	public FileChooserWrapper(String name, AppContext env)
	{
		super(new PathField(name), true, env);
	}

	public final void setExportMode(boolean exportMode)
	{
		this.exportMode = exportMode;
	}

	protected final File resolveSelection(AppContext env, File selectedFile)
	{
		if (exportMode)
		{
			return FileChooserDialog.choose(selectedFile, env);
		}
		FileSelectionDialog dialog = AbstractFileChooser2.createFileChooser(null, null, Messages.chooserTitle());
		return dialog.showDialog(env, selectedFile);
	}

	protected final void applySelection(String filePath)
	{
		setText(filePath);
	}

	private boolean exportMode;
}
