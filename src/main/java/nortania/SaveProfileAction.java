/*
 * The action works only while the compare session has both a left and a right file. It asks for a
 * name and rejects one that a stored profile already uses. It then builds a profile from the
 * session's two files and the current profile's settings, adds it to the store and saves the
 * store. Finally it selects the profile in the frame and refreshes the frame.
 */
package nortania;

import java.io.File;

/**
 * "Save As New Profile": stores the compared directories with a copy of the current profile
 * settings as a new named profile, which the window then shows.
 */
final class SaveProfileAction extends AbstractAction2 {

	private static final String TITLE = "Save As New Profile";

	private final ProjectStore store;
	private final DirectoryCompareFrame frame;

	SaveProfileAction(DirectoryModel model, ProjectStore store, DirectoryCompareFrame frame) {
		super(model);
		this.store = (ProjectStore) Preconditions.checkNotNull(store);
		this.frame = (DirectoryCompareFrame) Preconditions.checkNotNull(frame);
		model.addAction(this);
	}

	protected final void performAction(ObservableBase source) {
		final DirectorySync session = frame.getCompareSession();
		final File left = session.getLeftFile();
		final File right = session.getRightFile();
		// This repeats the isActionEnabled test, because the files can change between enabling and
		// performing.
		if (left == null || right == null) {
			return;
		}
		final AppContext context = frame.getSessionTracker();
		final String name = Dialogs.askString("", TITLE, context);
		// A null name means the dialog was cancelled, so nothing is stored.
		if (name == null) {
			return;
		}
		if (store.findProjectByName(name) != null) {
			Dialogs.showError(TITLE, "A profile named '" + name + "' already exists.", null, context);
			return;
		}
		final SyncProfile current = DirectorySync.accessProject(session);
		// The settings are run through LazyResult with the store's serializer; without a current
		// profile the new profile gets null settings.
		final ProfileSettings settings = current != null
				? (ProfileSettings) new LazyResult(current.getSettings(), ProjectStore.createSerializer()).compute()
				: null;
		final SyncProfile profile = SyncProfile.create(name, left, right, settings);
		store.addProject(profile);
		// The store is saved before the frame selects the profile, so the profile it shows is
		// already persisted.
		store.save();
		frame.setSelectedProfile(profile);
		frame.refresh2();
	}

	protected final boolean isActionEnabled(ObservableBase source) {
		final DirectorySync session = frame.getCompareSession();
		return session.getLeftFile() != null && session.getRightFile() != null;
	}
}
