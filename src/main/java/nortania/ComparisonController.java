package nortania;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.SwingUtilities;

/**
 * The application controller: holds the settings files of the home directory (settings.xml,
 * accelerators.xml, history.xml, projects.xml), the license and the open windows, and opens the
 * compare windows.
 */
public final class ComparisonController {
	private static final Logger2 LOG = LoggerFactory.getLogger("nortania.controller");

	private final LicenseManager licenseManager;
	private final License license;
	private final CompareSettings settings;
	private final AcceleratorSettings accelerators;
	private final SyncHistory recentFiles;
	private final ProjectStore profiles;
	private final ItemRegistry cache = new ItemRegistry();
	/** The registered windows, in registration order; changed on the event thread only. */
	private final List windows = new ArrayList();
	private volatile WindowGroup windowGroup;
	private RunTarget links;
	private boolean licenseReported;
	/** The window registered last, while it is open. */
	private ManagedWindow windowRef;

	public ComparisonController(final LicenseManager licenseManager, final License license) {
		this.licenseManager = (LicenseManager) Preconditions.checkNotNull(licenseManager);
		this.license = license;
		// Files that cannot be read are logged by the loaders and replaced by defaults.
		final Set failedFiles = new HashSet();
		this.settings = CompareSettings.load(failedFiles);
		this.accelerators = AcceleratorSettings.load(failedFiles);
		this.recentFiles = SyncHistory.load(failedFiles);
		this.profiles = ProjectStore.load(failedFiles);
		if (!failedFiles.isEmpty()) {
			LOG.warn(new StringBuffer().append("Defaults are used for ").append(failedFiles).toString());
		}
	}

	public final CompareSettings getSettings() {
		return settings;
	}

	/**
	 * The settings that hold the window and view options; the same object as getSettings.
	 */
	public final CompareSettings getWindowSettings() {
		return settings;
	}

	/**
	 * The key bindings of the compare windows (accelerators.xml).
	 */
	public final AcceleratorSettings getCompareOptions() {
		return accelerators;
	}

	/**
	 * The action codecs of all open windows; firing it applies changed key bindings.
	 */
	public final ItemRegistry getCache() {
		return cache;
	}

	public final SyncHistory getRecentFiles() {
		return recentFiles;
	}

	public final ProjectStore getProfileStore() {
		return profiles;
	}

	/**
	 * The profile store, which also records the last used profile.
	 */
	public final ProjectStore getDisplayOptions() {
		return profiles;
	}

	/**
	 * The windows the profile manager works with.
	 */
	public final WindowGroup getProfiles() {
		return getUiProxy();
	}

	public final LicenseManager getConfig() {
		return licenseManager;
	}

	/**
	 * Product texts, purchase link and restart handling for the license dialogs.
	 */
	public final synchronized RunTarget getLinks() {
		if (links == null) {
			links = new LicenseInfo2(licenseManager, getUiProxy());
		}
		return links;
	}

	/**
	 * The group of all windows; created at first use, on the event thread, which alone creates it.
	 */
	public final WindowGroup getUiProxy() {
		if (windowGroup == null) {
			EdtUtils.runOnEdt(new CreateGroupTask(this));
			Preconditions.checkState(windowGroup != null, "The window group could not be created.");
		}
		return windowGroup;
	}

	/**
	 * Called by each window when it opens. The first window reports what the user has to know
	 * about the license (expired demo, expired free updates, invalid file).
	 */
	public final void registerTask(final ManagedWindow window) {
		EdtUtils.assertEdt();
		Preconditions.checkNotNull(window);
		windows.add(window);
		windowRef = window;
		if (!licenseReported && license != null) {
			licenseReported = true;
			// Reported once the window has finished opening.
			SwingUtilities.invokeLater(new LicenseReport(license, window.getSessionTracker()));
		}
	}

	public final void unregisterTask(final ManagedWindow window) {
		EdtUtils.assertEdt();
		windows.remove(window);
		if (windowRef == window) {
			windowRef = null;
		}
	}

	/**
	 * The window registered last while it is open, else null.
	 */
	public final ManagedWindow getCurrentWindow() {
		return windowRef;
	}

	/**
	 * Replaces the current window reference; a CloseListener clears it when its window has closed.
	 */
	static void clearWindowRef(final ComparisonController controller, final ManagedWindow window) {
		controller.windowRef = window;
	}

	/**
	 * Lets every open window show the changed settings.
	 */
	public final void disposeTasks() {
		EdtUtils.assertEdt();
		final List copy = new ArrayList(windows);
		for (final Iterator iterator = copy.iterator(); iterator.hasNext();) {
			((ManagedWindow) iterator.next()).refresh();
		}
	}

	/**
	 * Writes all settings files and applies changed key bindings to the open windows.
	 */
	public final void flushState() {
		settings.save();
		accelerators.save();
		recentFiles.save();
		profiles.save();
		cache.fireAll();
	}

	/**
	 * Opens a new file compare window for the files; the pair goes to the recent pairs.
	 */
	public final FileCompareFrame openCompare(final File leftFile, final File rightFile) {
		recentFiles.addCompareEntry(leftFile, rightFile, settings.getMaxHistoryEntries());
		return FileCompareFrame.create(this, leftFile, rightFile);
	}

	/**
	 * Opens a new three-way merge window for the files.
	 */
	public final MainFrame openMerge(final File leftFile, final File rightFile, final File baseFile) {
		final MainFrame frame = MainFrame.create(this);
		frame.openFiles(leftFile, baseFile, rightFile);
		return frame;
	}

	/**
	 * Opens a new directory compare window; with both directories given they are compared at once
	 * as their profile (an existing profile for the pair, else an unnamed one). A profile whose
	 * directories are missing is not compared: the "Invalid Profile" question may remove it.
	 */
	public final DirectoryCompareFrame openDirectoryCompare(final File leftDirectory, final File rightDirectory) {
		final DirectoryCompareFrame frame = DirectoryCompareFrame.createFrame(this);
		if (leftDirectory != null && rightDirectory != null) {
			openProfile(frame, profiles.findOrCreateProject(leftDirectory, rightDirectory,
					settings.getDirectoryCompare().getDefaultProfileSettings()));
		}
		return frame;
	}

	/**
	 * Compares the directories of the profile in the window; a profile whose directories are missing
	 * is not compared: the "Invalid Profile" question may remove it.
	 */
	public final void openProfile(final DirectoryCompareFrame frame, final SyncProfile profile) {
		final Boolean removed = DirectoryCompareFrame.checkProfile(profile, frame.getSessionTracker(), profiles);
		if (removed != null) {
			if (removed.booleanValue()) {
				profiles.save();
			}
			return;
		}
		frame.setSelectedProfile(profile);
		frame.getCompareSession().openProfile(profile);
	}

	private static final class CreateGroupTask implements Runnable {
		private final ComparisonController controller;

		CreateGroupTask(final ComparisonController controller) {
			this.controller = controller;
		}

		public final void run() {
			if (controller.windowGroup == null) {
				controller.windowGroup = (WindowGroup) new ViewFactory2(controller).getValue();
			}
		}
	}

	private static final class LicenseReport implements Runnable {
		private final License license;
		private final AppContext context;

		LicenseReport(final License license, final AppContext context) {
			this.license = license;
			this.context = context;
		}

		public final void run() {
			license.verify(new LicenseMessages(context));
		}
	}
}
