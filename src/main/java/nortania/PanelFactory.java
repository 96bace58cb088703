package nortania;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

/**
 * Builds the setup wizard on the event thread (see EdtUtils.runOnEdt) and keeps the progress panel
 * its background task reports to. A PanelFactory made from three sides serves the line decorators
 * instead: it names the side each style belongs to.
 */
public final class PanelFactory implements ValueProvider2 {
	/** Width of the wrapped texts of the wizard pages. */
	private static final int TEXT_WIDTH = 450;

	private static ProgressPanel progressPanel;
	private static JComponent progressComponent;

	private final AppStarter starter;
	private final DialogModel model;
	private final ProductLicense license;
	private final AppDirectories directories;
	private final EntrySource upper;
	private final EntrySource lower;
	private final EntrySource inverted;

	public PanelFactory(final AppStarter starter, final DialogModel model, final ProductLicense license,
			final AppDirectories directories) {
		this.starter = (AppStarter) Preconditions.checkNotNull(starter);
		this.model = (DialogModel) Preconditions.checkNotNull(model);
		this.license = (ProductLicense) Preconditions.checkNotNull(license);
		this.directories = (AppDirectories) Preconditions.checkNotNull(directories);
		this.upper = null;
		this.lower = null;
		this.inverted = null;
	}

	public PanelFactory(final EntrySource upper, final EntrySource lower, final EntrySource inverted) {
		this.starter = null;
		this.model = null;
		this.license = null;
		this.directories = null;
		this.upper = upper;
		this.lower = lower;
		this.inverted = inverted;
	}

	/**
	 * Creates the wizard with its pages. An enterprise license file in the installation's default
	 * directory is preselected on the "Program Edition" page.
	 */
	public final Object getValue() {
		Preconditions.checkState(starter != null, "This factory builds no wizard.");
		final ProductInfo info = new ProductInfo("NortaNia", ReleaseInfo2.getInstance().getDescription());
		final AppContext context = FrameTracker.INSTANCE.getRoot();
		final SetupWizard wizard = new SetupWizard(new ErrorReporter2(context), model, license);
		wizard.setTitle(new StringBuffer().append(info.getProductName()).append(" Setup").toString());
		wizard.pushItem(new LicensePage(info.getProductName(), TEXT_WIDTH));
		final FileChooserStep editionPage = new FileChooserStep(wizard, model, directories.getDefaultDir(), context,
				TEXT_WIDTH, license, info);
		wizard.pushItem(editionPage);
		wizard.setEditionPage(editionPage);
		editionPage.detectLicenseFile();
		return wizard;
	}

	public final EntrySource getUpper() {
		return upper;
	}

	public final EntrySource getLower() {
		return lower;
	}

	public final EntrySource getInverted() {
		return inverted;
	}

	/**
	 * Creates the progress panel for the wizard's background task and returns its component.
	 */
	public static synchronized JComponent createPanel(final boolean withStopButton) {
		progressPanel = new ProgressPanel(withStopButton);
		progressComponent = progressPanel.getComponent(true);
		return progressComponent;
	}

	static synchronized ProgressPanel getProgressPanel() {
		Preconditions.checkState(progressPanel != null, "No progress panel has been created.");
		return progressPanel;
	}

	/**
	 * Refreshes the busy state of the progress panel.
	 */
	public static void update() {
		final ProgressPanel panel;
		synchronized (PanelFactory.class) {
			panel = progressPanel;
		}
		if (panel != null) {
			panel.refreshBusy();
		}
	}

	/**
	 * Resets the progress panel and shows the wait cursor; only while the panel is shown.
	 */
	static synchronized void startProgress() {
		if (progressPanel != null && progressComponent.isShowing()) {
			progressPanel.start();
		}
	}

	/**
	 * Restores the cursor, when the panel is still in a window.
	 */
	static synchronized void stopProgress() {
		if (progressPanel != null && SwingUtilities.getWindowAncestor(progressComponent) != null) {
			progressPanel.stop();
		}
	}
}
