/*
 * File action that registers itself with its context and resolves each source item to that item's
 * secondary file.
 */
package nortania;

import java.io.File;

final class FileSelector extends FileAction
{
	public FileSelector(ActionContext model)
	{
		super(model);
		model.register(this);
	}

	protected final File resolveFile(AbstractSourceItem fileDiff)
	{
		return fileDiff.getSecondaryFile();
	}
}
