package nortania;

import java.util.Date;

/**
 * Help > "Check for New Version": asks the update server at once, whatever the schedule of the
 * automatic check.
 */
final class CheckVersionAction extends AbstractAction2 {

	private final UpdateService service;
	private final UpdateCheckSettings settings;
	private final Callback runner;
	private final AppContext context;
	private final Date lastLicenseChange;

	/**
	 * @param runner runs the check in the background
	 * @param lastLicenseChange the end of the free update period of the license, or null
	 */
	public CheckVersionAction(UpdateService service, UpdateCheckSettings settings, Callback runner, AppContext context,
	        Date lastLicenseChange) {
		// The action is always available, so it follows a source that is always enabled.
		super(new HelpMenuActions());
		this.service = (UpdateService) Preconditions.checkNotNull(service);
		this.settings = (UpdateCheckSettings) Preconditions.checkNotNull(settings);
		this.runner = (Callback) Preconditions.checkNotNull(runner);
		this.context = context;
		this.lastLicenseChange = lastLicenseChange;
	}

	/**
	 * A notification offers to turn automatic checks on while they are off.
	 */
	protected final void performAction(ObservableBase source) {
		service.checkForUpdates(settings, lastLicenseChange, true, context, runner, !settings.isAutoCheck());
	}

	protected final boolean isActionEnabled(ObservableBase source) {
		return true;
	}
}
