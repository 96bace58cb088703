package nortania;

import java.util.Date;

/**
 * The outcome of reading a license file.
 */
public interface License {

	/**
	 * True when the file holds a license that may be used now.
	 */
	boolean isValid();

	/**
	 * Reports through the given callbacks what the user has to know about this license (expired
	 * demo, expired free updates, invalid file).
	 */
	void verify(Lifecycle messages);

	/**
	 * The end of the demo period or of the free updates; null when the license cannot be used.
	 */
	Date getExpiry();
}
