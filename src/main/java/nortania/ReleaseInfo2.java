package nortania;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * Version and build date of this build of NortaNia.
 */
public final class ReleaseInfo2 {
	private static final String VERSION = "4.0.1";
	private static final boolean PRERELEASE = false;
	private static final ReleaseInfo2 INSTANCE = new ReleaseInfo2();

	private final Date buildDate;
	private UpdateService updateChecker;

	public static ReleaseInfo2 getInstance() {
		return INSTANCE;
	}

	/**
	 * The first number of the version; it names the settings directory of this version.
	 */
	public static String getMajorVersion() {
		final int dot = VERSION.indexOf('.');
		return dot < 0 ? VERSION : VERSION.substring(0, dot);
	}

	private ReleaseInfo2() {
		final Calendar calendar = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
		calendar.clear();
		calendar.set(2024, Calendar.MARCH, 18);
		buildDate = calendar.getTime();
	}

	/**
	 * The version as shown to the user, e.g. "4.0.1".
	 */
	public final String getDescription() {
		return VERSION;
	}

	public final Date getBuildDate() {
		return new Date(buildDate.getTime());
	}

	/**
	 * The build date is midnight UTC; its day is formatted as a local date, so every time zone
	 * shows the same day.
	 */
	public final String formatReleaseDate(final DateFormat format) {
		final Calendar utc = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
		utc.setTime(buildDate);
		final Calendar local = new GregorianCalendar(utc.get(Calendar.YEAR), utc.get(Calendar.MONTH),
		        utc.get(Calendar.DATE));
		return format.format(local.getTime());
	}

	/**
	 * The check of the update server for versions newer than this one.
	 */
	public final synchronized UpdateService getUpdateChecker() {
		if (updateChecker == null) {
			updateChecker = new UpdateService(VERSION, getBuildDate());
		}
		return updateChecker;
	}

	/**
	 * True for an early access build, which expires; false for this release.
	 */
	public final boolean isPrerelease() {
		return PRERELEASE;
	}
}
