/*
 * Holds one optional checkpoint date and persists it under the key "checkPoint"; getDate and
 * setDate copy the Date both ways, so no caller shares the stored instance, and null means no
 * checkpoint.
 */
package nortania;

import java.util.Date;

/**
 * The synchronize configuration of a profile; it holds the profile's checkpoint.
 */
public class SynchronizeConfig implements Persistable, CheckPoint {
	private Date checkPoint;

	public SynchronizeConfig() {
	}

	public final Date getDate() {
		return checkPoint != null ? new Date(checkPoint.getTime()) : null;
	}

	public final void setDate(Date date) {
		checkPoint = date != null ? new Date(date.getTime()) : null;
	}

	public void writeTo(PreferenceSink sink) {
		LicenseInfo2.putDateSetting(sink, "checkPoint", checkPoint);
	}

	public void readFrom(PatternReader reader) throws PersistenceException {
		checkPoint = LicenseInfo2.getDateSetting(reader, "checkPoint", checkPoint);
	}
}
