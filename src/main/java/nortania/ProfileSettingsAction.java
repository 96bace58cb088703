package nortania;

/**
 * The profile "Settings": edits the settings of the window's profile (display, file filters, file
 * encodings) and, when confirmed, compares the directories again with them.
 */
final class ProfileSettingsAction extends CommandAction {

	private final Provider profile;
	private final ComparisonView preview;
	private final DirectorySync session;
	private final AppContext context;

	ProfileSettingsAction(Provider profile, ComparisonView preview, DirectorySync session, AppContext context) {
		this.profile = (Provider) Preconditions.checkNotNull(profile);
		this.preview = (ComparisonView) Preconditions.checkNotNull(preview);
		this.session = (DirectorySync) Preconditions.checkNotNull(session);
		this.context = (AppContext) Preconditions.checkNotNull(context);
	}

	public final void perform() {
		final ProfileSettings settings = profile.createPanel();
		if (settings == null) {
			Dialogs.showInfo(getName(), "There is no profile to configure.", null, context);
			return;
		}
		final SettingsCategory dialog = new SettingsCategory(context);
		dialog.setSource(settings);
		if (!Dialogs.confirm(dialog, context)) {
			return;
		}
		session.scheduleCompare();
		preview.refresh();
	}
}
