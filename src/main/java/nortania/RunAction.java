package nortania;

/**
 * "Register": installs a purchased license file. With an evaluation period that has run out,
 * "Evaluation Period Expired" is shown first.
 */
final class RunAction extends CommandAction {
	private final LicenseErrorHandler handler;

	RunAction(final LicenseManager licenseManager, final AppContext context, final RunTarget target) {
		this.handler = new LicenseErrorHandler(licenseManager, context, target);
		setName("Register");
		setShortDescription("Enter registration data.");
	}

	public final void perform() {
		if (handler.isEvaluationExpired()) {
			handler.showEvaluationExpired();
		}
		else {
			handler.register();
		}
	}
}
