/*
 * Text field for a file path, with a browse action that opens a file chooser filtered by the given
 * context. A chosen file's absolute path replaces the text and is committed. The text ends up
 * selected whether or not a file was chosen.
 */
package nortania;

import java.io.File;

import javax.swing.JTextField;

public final class FileChooserField extends EditableTextEntry
{
	private final boolean appendMode;
	private final AppContext fileFilter;

	public FileChooserField(String name, AppContext fileFilter)
	{
		this(name,fileFilter,false);
	}

	private FileChooserField(String name, AppContext fileFilter, boolean appendMode)
	{
		super(name);

		this.fileFilter=(AppContext)Preconditions.checkNotNull(fileFilter);
		this.appendMode=false;

		setColumns(30);

		FieldHandler handler=getFieldHandler();
		handler.addAction(Icons.browse(),Messages.browseLabel());
	}

	protected final JTextField createTextField()
	{
		final JTextField field=super.createTextField();
		FieldUtils.install(field);
		new TextFieldDecorator(field,true);
		return field;
	}

	protected final void doAction()
	{
		// The chooser starts at the current file, which is null when the field has no path text.
		final File selectedFile=FileChooserDialog.choose(getFile(),fileFilter);
		if (selectedFile!=null)
		{
			String pathName=selectedFile.getAbsolutePath();
			String oldText=getText().trim();

			if (appendMode && oldText.length()>0)
			{
				setText(oldText+';'+pathName);
			}
			else
			{
				setText(pathName);
			}

			commit();
		}

		setTextSelected(true);
	}

	/**
	 * Returns null when getPathText yields null, otherwise a File for that text; the file may not
	 * exist.
	 */
	public final File getFile()
	{
		final String pathText=getPathText();
		if (pathText==null)
		{
			return null;
		}
		return new File(pathText);
	}
}
