package nortania;

import java.io.File;
import java.io.IOException;

import javax.swing.JComponent;

/**
 * The setup wizard shown at start without a valid license: "License Agreement", then "Program
 * Edition" (evaluation license from the license server, a registered license file, or the free
 * Foundation edition after a failed request).
 */
public final class SetupWizard extends WizardPage {
	private final DialogModel model;
	private final LicenseManager licenseManager;
	private FileChooserStep editionPage;

	SetupWizard(final ErrorReporter2 reporter, final DialogModel model, final LicenseManager licenseManager) {
		super(reporter);
		this.model = (DialogModel) Preconditions.checkNotNull(model);
		this.licenseManager = (LicenseManager) Preconditions.checkNotNull(licenseManager);
	}

	protected final JComponent createComponent() {
		layoutPage();
		return getPagePanel();
	}

	final void setEditionPage(final FileChooserStep page) {
		this.editionPage = (FileChooserStep) Preconditions.checkNotNull(page);
	}

	/**
	 * Finishes the wizard: the license file has been written, or a registered one was chosen. May be
	 * called from any thread.
	 */
	public final void showDialog() {
		model.finish();
		EdtUtils.runOnEdt(new RefreshTask(this));
	}

	/**
	 * Called once the wizard has closed: a registered license file chosen on the "Program Edition"
	 * page is copied to the license location. A failed copy is reported; the license then stays
	 * invalid.
	 */
	public final void reset() {
		final File chosen = editionPage != null ? editionPage.getLicenseFile() : null;
		if (chosen == null) {
			return;
		}
		final File target = licenseManager.getLicenseFile();
		try {
			if (!chosen.getCanonicalFile().equals(target.getCanonicalFile())) {
				FileCopier.copy(chosen, target);
			}
		} catch (IOException e) {
			LoggerFactory.getLogger("nortania.license").error("Copying the license file failed", e);
			Dialogs.showError("License", "Copying the license file has failed.",
					new StringBuffer().append("Maybe you don't have permission to create the file ")
							.append(target.getAbsolutePath()).append(".").toString(), FrameTracker.INSTANCE.getRoot());
		}
	}
}
