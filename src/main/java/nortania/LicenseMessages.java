/*
 * Shows one of three fixed license dialogs over the given AppContext. The Lifecycle method that is
 * called decides the message: start reports an expired demo license, stop reports that free
 * updates have expired, and reset warns about an invalid license file. No state other than the
 * frame is kept.
 */
package nortania;

public final class LicenseMessages implements Lifecycle {
	private final AppContext frame;

	public LicenseMessages(AppContext frame) {
		this.frame = frame;
	}

	public void start() {
		// The dialog gets a title, two message lines, a button label and a web address for the
		// purchase page.
		ActionButton.openDialog("Expired Demo License",
				"The evaluation period for this demo license file is over.",
				"Click 'Purchase' to purchase a license now.",
				"Purchase",
				"http://www.vendor.example/purchase.html",
				frame);
	}

	public void stop() {
		ActionButton.openDialog("Free Updates Expired",
				"The free update period for this license does not cover this version.",
				"You may use an older NortaNia version or purchase an update.",
				"Purchase Update",
				"http://www.vendor.example/purchase-update.html",
				frame);
	}

	public void reset() {
		Dialogs.showWarning("Invalid License File",
				"The specified file is no valid NortaNia license file.",
				"Please specify the right one.",
				frame);
	}

}
