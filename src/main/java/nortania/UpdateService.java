package nortania;

import java.util.Date;

/**
 * Checks the update server for newer program versions and news. The server's base URL is the
 * system property (or nortania.properties entry) "nortania.updateServer", by default
 * http://localhost:8472/; the list of versions is read from versions.properties below it.
 */
public final class UpdateService {

	public static final String SERVER_PROPERTY = "nortania.updateServer";
	public static final String DEFAULT_SERVER = "http://localhost:8472/";
	private static final String LIST_NAME = "versions.properties";

	private final UpdateInfo running;

	/**
	 * @param version the version of the running program, e.g. "4.0.1"
	 * @param releaseDate the date the running program was built
	 */
	public UpdateService(String version, Date releaseDate) {
		this.running = UpdateInfo.forRunningRelease((String) Preconditions.checkNotNull(version), releaseDate);
	}

	/**
	 * Starts a check through the runner, which runs it in the background. An automatic check
	 * (manual false) runs only when it is due: automatic checks are on, and unless the frequency
	 * is "always", the next check date has come and the frequency's interval has passed since the
	 * last check. A manual check also reports when nothing newer was found or the server could not
	 * be reached.
	 *
	 * @param lastLicenseChange the end of the free update period of the license, or null
	 * @param offerAutoCheck whether a notification offers to turn automatic checks on
	 */
	public final void checkForUpdates(UpdateContext settings, Date lastLicenseChange, boolean manual, AppContext owner,
	        Callback runner, boolean offerAutoCheck) {
		Preconditions.checkNotNull(settings);
		Preconditions.checkNotNull(runner);
		if (!manual && !isDue(settings, new Date())) {
			UpdateTask.LOG.debug("Automatic check for a new version is not due.");
			return;
		}
		runner.accept(new UpdateTask(settings, running, manual, owner, lastLicenseChange, offerAutoCheck, getListUrl()));
	}

	/**
	 * The URL of the list of versions on the update server.
	 */
	private static String getListUrl() {
		String server = System.getProperty(SERVER_PROPERTY, DEFAULT_SERVER).trim();
		if (server.length() == 0) {
			server = DEFAULT_SERVER;
		}
		return (server.endsWith("/") ? server : server + "/") + LIST_NAME;
	}

	private static boolean isDue(UpdateContext settings, Date now) {
		if (!settings.isAutoCheck()) {
			return false;
		}
		if (settings.getFrequency() == Dates.ALWAYS) {
			return true;
		}
		if (settings.getNextCheck() != null && now.before(settings.getNextCheck())) {
			return false;
		}
		return settings.getFrequency().isDue(settings.getLastCheck(), now);
	}
}
