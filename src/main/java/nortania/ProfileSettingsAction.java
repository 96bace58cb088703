package nortania;

/**
 * The profile "Settings": edits the settings of the window's profile (display, file filters, file
 * encodings) and, when confirmed, stores the profiles and compares the directories again with them.
 */
final class ProfileSettingsAction extends CommandAction {

	private final Provider profile;
	private final ComparisonView preview;
	private final DirectorySync session;
	private final AppContext context;
	private final ProjectStore profiles;

	ProfileSettingsAction(Provider profile, ComparisonView preview, DirectorySync session, AppContext context,
			ProjectStore profiles) {
		this.profile = (Provider) Preconditions.checkNotNull(profile);
		this.preview = (ComparisonView) Preconditions.checkNotNull(preview);
		this.session = (DirectorySync) Preconditions.checkNotNull(session);
		this.context = (AppContext) Preconditions.checkNotNull(context);
		this.profiles = (ProjectStore) Preconditions.checkNotNull(profiles);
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
		profiles.save();
		session.scheduleCompare();
		preview.refresh();
	}
}
