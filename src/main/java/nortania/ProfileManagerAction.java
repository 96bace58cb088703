package nortania;

/**
 * "Profile Manager": opens the dialog that adds, renames, copies and removes the stored profiles.
 */
final class ProfileManagerAction extends CommandAction {

	private final ProjectStore profiles;
	private final AppContext context;
	private final WindowGroup windows;

	ProfileManagerAction(ProjectStore profiles, AppContext context, WindowGroup windows) {
		this.profiles = (ProjectStore) Preconditions.checkNotNull(profiles);
		this.context = (AppContext) Preconditions.checkNotNull(context);
		this.windows = (WindowGroup) Preconditions.checkNotNull(windows);
	}

	public final void perform() {
		if (Dialogs.confirm(new ProfileManagerPanel(profiles, windows, new WindowContext(context)), context)) {
			profiles.save();
		}
	}

	/**
	 * The window's context as the context of the profile dialogs.
	 */
	private static final class WindowContext implements CompareOptions {
		private final AppContext context;

		WindowContext(AppContext context) {
			this.context = context;
		}

		public final int execute(DialogContent content) {
			return context.execute(content);
		}
	}
}
