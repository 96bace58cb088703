package nortania;

import java.io.File;

/** A {@link NamedItem named item} that can test files for acceptance. */
public interface FileItem extends NamedItem {

	/**
	 * Called to get the name which will be displayed to the user.
	 * 
	 * @return the display name
	 */
	public String getDisplayName();

	/**
	 * Checks whether the given file would be accepted by this file item.
	 * 
	 * @param file
	 *            the file to be tested for acceptance
	 * 
	 * @return <code>true</code> if the file is acceptable
	 */
	public abstract boolean accepts(final File file);
}
