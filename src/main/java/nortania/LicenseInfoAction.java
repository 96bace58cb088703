package nortania;

import java.text.DateFormat;

/**
 * Help > "License Information": shows the licensee, the license details and the license
 * agreement; its "Register" button registers a license file.
 */
final class LicenseInfoAction extends CommandAction {

	private final AppContext context;
	private final LicenseManager licenseManager;
	private final RunTarget links;
	private final DateFormat dateFormat;

	public LicenseInfoAction(AppContext context, LicenseManager licenseManager, RunTarget links, DateFormat dateFormat) {
		this.context = (AppContext) Preconditions.checkNotNull(context);
		this.licenseManager = (LicenseManager) Preconditions.checkNotNull(licenseManager);
		this.links = (RunTarget) Preconditions.checkNotNull(links);
		this.dateFormat = (DateFormat) Preconditions.checkNotNull(dateFormat);
		setEnabled(true);
	}

	public final void perform() {
		Dialogs.showDialog(new LicenseInfoPanel(context, licenseManager, links, dateFormat), context);
	}
}
