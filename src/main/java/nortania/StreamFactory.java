/*
 * Factories for settings backed by text or file fields; a number setting gets a formatter padded
 * to the wider of its min and max digit counts.
 */
package nortania;

public final class StreamFactory
{
	
	public static NumberSetting createNumberedReader(String name, int min, int max)
	{
		return createReader(name, null, min, max);
	}

	
	public static NumberSetting createReader(String name, String description, int min, int max)
	{
		int minWidth = String.valueOf(min).length();
		int maxWidth = String.valueOf(max).length();
		
		// Example: min 0 and max 100 give widths 1 and 3, so values are padded to 3 characters; a
		// minus sign counts toward the width.
		int size = padNumbers ? Math.max(minWidth, maxWidth) : 0;
		ValueFormatter formatter = NumberSetting.createFormatter(size, defaultStyle);
		if (size > 0)
		{
			formatter = new PaddedFormatter(formatter, size, size);
		}
		// With a description the field is a labeled field, otherwise a plain text entry field.
		TextEntryField field = description != null ?
				new LabeledField(name, description) :
				new TextEntryField(name);
		// Creates the text field now, before the setting aligns it.
		field.getField();
		return new NumberSetting(field, formatter, min, max);
	}

	
	public static FileSetting createStream(String name, AppContext env)
	{
		return new FileSetting(new FileChooserField(name, env));
	}

	
	private static SettingType defaultStyle = SettingType.VALUE;
	
	private static boolean padNumbers = true;
}
