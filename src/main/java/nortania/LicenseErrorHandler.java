package nortania;

import java.io.File;
import java.io.IOException;
import java.util.Date;

/**
 * Registers a purchased license file: the file is chosen, checked and copied to the license
 * location, and the user is asked to restart. An invalid or unusable file is reported and not
 * installed. When the evaluation period has run out, "Evaluation Period Expired" offers the
 * registration first.
 */
final class LicenseErrorHandler {
	private final LicenseManager licenseManager;
	private final AppContext context;
	private final RunTarget target;

	LicenseErrorHandler(final LicenseManager licenseManager, final AppContext context, final RunTarget target) {
		this.licenseManager = (LicenseManager) Preconditions.checkNotNull(licenseManager);
		this.context = (AppContext) Preconditions.checkNotNull(context);
		this.target = (RunTarget) Preconditions.checkNotNull(target);
	}

	final AppContext getContext() {
		return context;
	}

	final RunTarget getTarget() {
		return target;
	}

	/**
	 * True when the license in use is a demo whose period is over.
	 */
	final boolean isEvaluationExpired() {
		final LicenseInfo license = licenseManager.getLicense();
		return license.isDemo() && new Date().after(license.getDemoUntil());
	}

	/**
	 * Shows "Evaluation Period Expired"; its Register button starts the registration.
	 */
	final void showEvaluationExpired() {
		final DialogContent dialog = (DialogContent) EdtUtils.runOnEdt(new EvaluationExpiredFactory(this));
		context.execute(dialog);
	}

	/**
	 * Returns true when a license file has been installed.
	 */
	final boolean register() {
		final FileChooser chooser = AbstractFileChooser2.createFileChooser(null, null, "Register License File");
		final File file = chooser.showDialog(context, null);
		if (file == null) {
			return false;
		}
		LicenseResult result;
		try {
			result = licenseManager.readLicense(file);
		} catch (LicenseException e) {
			result = new DeleteRightAction(null, false, true);
		} catch (IOException e) {
			result = new DeleteRightAction(null, false, true);
		}
		if (!result.isValid()) {
			target.promptPurchase(context, result);
			return false;
		}
		final File licenseFile = licenseManager.getLicenseFile();
		try {
			if (!file.getCanonicalFile().equals(licenseFile.getCanonicalFile())) {
				FileCopier.copy(file, licenseFile);
			}
		} catch (IOException e) {
			Dialogs.showError("Register", "Copying the license file has failed.",
					new StringBuffer().append("Maybe you don't have permission to create the file ")
							.append(licenseFile.getAbsolutePath()).append(".").toString(), context);
			return false;
		}
		target.confirmRestart("Register", context);
		return true;
	}
}
