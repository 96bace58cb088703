package nortania;

/**
 * Help > "Register": registers a license file through the same command as the "Register" button
 * of the license information.
 */
final class RegistrationAction extends CommandAction {

	private final CommandAction register;

	public RegistrationAction(LicenseManager licenseManager, AppContext context, RunTarget links) {
		Preconditions.checkNotNull(licenseManager);
		Preconditions.checkNotNull(context);
		Preconditions.checkNotNull(links);
		register = new RunAction(licenseManager, context, links);
		setEnabled(true);
	}

	public final void perform() {
		register.perform();
	}
}
