package nortania;

/**
 * Gives the profile settings of what a directory compare window shows: those of its profile, or
 * the default profile settings while it shows none.
 */
final class MenuListenerAdapter implements Provider {

	private final DirectoryCompareFrame frame;

	MenuListenerAdapter(DirectoryCompareFrame frame) {
		this.frame = (DirectoryCompareFrame) Preconditions.checkNotNull(frame);
	}

	public final ProfileSettings createPanel() {
		final DirectorySync session = frame.getCompareSession();
		final SyncProfile profile = session != null ? DirectorySync.accessProject(session) : null;
		if (profile != null) {
			return profile.getSettings();
		}
		return frame.getComparisonController().getSettings().getDirectoryCompare().getDefaultProfileSettings();
	}
}
