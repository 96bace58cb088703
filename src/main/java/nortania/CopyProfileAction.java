package nortania;

import java.util.Collections;
import java.util.List;

/**
 * "Copy" of the Profile Manager: adds a profile with the directories and a copy of the settings of
 * the selected one.
 */
final class CopyProfileAction extends AbstractSessionAction {
	private final List profiles;

	CopyProfileAction(SelectionList profiles, ActionBinder binder) {
		super(binder);
		this.profiles = (List) Preconditions.checkNotNull(profiles);
		setName("Copy");
		binder.register(this);
	}

	protected final void performAction(ObservableBase source) {
		final ActionBinder binder = (ActionBinder) source;
		final SyncProfile original = (SyncProfile) binder.getSelectedItem();
		if (original == null) {
			return;
		}
		// The settings are copied through the profile codec, so the copy shares nothing with the
		// original.
		final ProfileSettings settings = (ProfileSettings) new LazyResult(original.getSettings(),
			ProjectStore.createSerializer()).compute();
		final String name = NewProfileAction.uniqueName(profiles, "Copy of " + original.getName());
		final SyncProfile copy = SyncProfile.create(name, original.getLeftFile(), original.getRightFile(), settings);
		profiles.add(copy);
		SelectionUtil.selectObjects(binder.getTable(), Collections.singleton(copy));
	}

	protected final boolean isActionEnabled(ObservableBase source) {
		return ((ActionBinder) source).getSelectedItem() instanceof SyncProfile;
	}
}
