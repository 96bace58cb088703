package nortania;

import java.util.Date;

/**
 * The date of the last synchronization of a profile. Files changed after it are the ones to
 * synchronize next time.
 */
public interface CheckPoint {

	/**
	 * @return the checkpoint date, or null if none is stored yet.
	 */
	Date getDate();

	void setDate(Date date);
}
