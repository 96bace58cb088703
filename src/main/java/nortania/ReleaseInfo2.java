package nortania;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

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
		// Local midnight, as the license reads its dates.
		buildDate = new GregorianCalendar(2024, Calendar.MARCH, 18).getTime();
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

	public final String formatReleaseDate(final DateFormat format) {
		return format.format(buildDate);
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
