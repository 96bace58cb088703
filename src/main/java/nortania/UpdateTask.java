package nortania;

import java.io.ByteArrayOutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * A task that updates, in one of two uses. Made for a SyntaxEditor, it tells the editor's
 * listeners to refresh. Made by UpdateService, it is one check for a new program version: run
 * (or handle, when a background runner runs it) reads the update server's list and hands it to
 * an UpdateCheckTask on the event thread, which then uses the static helpers below.
 */
final class UpdateTask implements Runnable, ErrorHandler {

	static final Logger2 LOG = LoggerFactory.getLogger("nortania.updateCheck");

	private static final String TITLE = "Check for New Version";
	private static final int TIMEOUT = 20000;

	private final SyntaxEditor editor;

	private final UpdateContext settings;
	private final UpdateInfo running;
	private final boolean manual;
	private final AppContext owner;
	private final Date lastLicenseChange;
	private final boolean offerAutoCheck;
	private final String url;

	UpdateTask(SyntaxEditor editor) {
		this.editor = (SyntaxEditor) Preconditions.checkNotNull(editor);
		this.settings = null;
		this.running = null;
		this.manual = false;
		this.owner = null;
		this.lastLicenseChange = null;
		this.offerAutoCheck = false;
		this.url = null;
	}

	UpdateTask(UpdateContext settings, UpdateInfo running, boolean manual, AppContext owner, Date lastLicenseChange,
	        boolean offerAutoCheck, String url) {
		this.editor = null;
		this.settings = (UpdateContext) Preconditions.checkNotNull(settings);
		this.running = (UpdateInfo) Preconditions.checkNotNull(running);
		this.manual = manual;
		this.owner = owner;
		this.lastLicenseChange = lastLicenseChange;
		this.offerAutoCheck = offerAutoCheck;
		this.url = (String) Preconditions.checkNotNull(url);
	}

	public final void run() {
		if (editor != null) {
			refreshListeners();
		} else {
			check();
		}
	}

	public final void handle(ProgressListener progress, Selectable selectable) {
		progress.setStatus("Checking " + url + " for a new version.");
		run();
	}

	private void refreshListeners() {
		// A copy, so listeners may register others while being refreshed.
		List listeners = new ArrayList(SyntaxEditor.getListeners(editor));
		for (Iterator iterator = listeners.iterator(); iterator.hasNext();) {
			((Refreshable2) iterator.next()).refresh();
		}
	}

	private void check() {
		LOG.info("Checking " + url + " for a new version.");
		List versions;
		try {
			ByteArrayOutputStream response = new ByteArrayOutputStream();
			ProxySettings proxy = new ProxySettings(settings.getProxyHost(), settings.getProxyPort(), settings.getProxyUser(),
			        settings.getProxyPassword());
			DocumentCharacterIterator.readUrl(new URL(url), new UrlResponseReader(response), TIMEOUT, proxy);
			versions = UpdateInfo.readList(response.toByteArray());
		} catch (Exception e) {
			// readUrl passes on I/O failures and time-outs undeclared, so everything is caught.
			LOG.warn("Check for a new version failed.", e);
			if (manual) {
				EdtUtils.runOnEdt(new FailureReport(owner, e));
			}
			return;
		}
		EdtUtils.runOnEdt(new UpdateCheckTask(this, versions));
	}

	static UpdateContext getSettings(UpdateTask task) {
		return task.settings;
	}

	static UpdateInfo getCurrentVersion(UpdateTask task) {
		return task.running;
	}

	static boolean isManualCheck(UpdateTask task) {
		return task.manual;
	}

	static AppContext getOwner(UpdateTask task) {
		return task.owner;
	}

	/**
	 * The newest release of the list, or null if it has none.
	 */
	static UpdateInfo getLatest(List entries, UpdateInfo running) {
		UpdateInfo latest = null;
		for (Iterator iterator = entries.iterator(); iterator.hasNext();) {
			UpdateInfo entry = (UpdateInfo) iterator.next();
			if (entry.isRelease() && (latest == null || UpdateInfo.compareVersions(entry.getVersion(), latest.getVersion()) > 0)) {
				latest = entry;
			}
		}
		return latest;
	}

	/**
	 * True when the release is not newer than the running one.
	 */
	static boolean isCurrent(UpdateInfo running, UpdateInfo release) {
		return UpdateInfo.compareVersions(release.getVersion(), running.getVersion()) <= 0;
	}

	/**
	 * True when the user has already been told about this release or a later one.
	 */
	static boolean isKnown(UpdateInfo release, UpdateContext settings) {
		Date told = settings.getLastCheckedVersion();
		return told != null && !release.getDate().after(told);
	}

	/**
	 * The news entries newer than lastInfo, oldest first. Without lastInfo, the news since the
	 * running release was built.
	 */
	static List getInfos(List entries, Date lastInfo, UpdateInfo running) {
		Date since = lastInfo != null ? lastInfo : running.getDate();
		List infos = new ArrayList();
		for (Iterator iterator = entries.iterator(); iterator.hasNext();) {
			UpdateInfo entry = (UpdateInfo) iterator.next();
			if (!entry.isRelease() && (since == null || entry.getDate().after(since))) {
				int index = infos.size();
				while (index > 0 && ((UpdateInfo) infos.get(index - 1)).getDate().after(entry.getDate())) {
					index--;
				}
				infos.add(index, entry);
			}
		}
		return infos;
	}

	/**
	 * Shows the entry on the event thread. If the user ticks the offered box, automatic checks
	 * are turned on.
	 *
	 * @param release true for a release, false for a news entry
	 */
	static void notifyNewer(UpdateTask task, UpdateInfo entry, boolean release) {
		UpdateNotificationPanel panel = new UpdateNotificationPanel(task.running, task.offerAutoCheck && release, entry.getDetails(),
		        task.lastLicenseChange, task.owner);
		Dialogs.showDialog(panel, task.owner);
		if (panel.isAutoCheckSelected()) {
			task.settings.setAutoCheck(true);
		}
	}

	private static final class FailureReport implements Runnable {
		private final AppContext owner;
		private final Exception failure;

		FailureReport(AppContext owner, Exception failure) {
			this.owner = owner;
			this.failure = failure;
		}

		public final void run() {
			Dialogs.showError(TITLE, "Could not check for a new version.", "Details: " + failure.getMessage(), owner);
		}
	}
}
