package nortania;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * "New" of the Profile Manager: adds a profile with default settings under a new name.
 */
final class NewProfileAction extends AbstractSessionAction {
	private final List profiles;

	NewProfileAction(SelectionList profiles, ActionBinder binder) {
		super(binder);
		this.profiles = (List) Preconditions.checkNotNull(profiles);
		setName("New");
		binder.register(this);
	}

	protected final void performAction(ObservableBase source) {
		final ActionBinder binder = (ActionBinder) source;
		final SyncProfile profile = SyncProfile.create(uniqueName(profiles, "New Profile"), null, null, null);
		profiles.add(profile);
		SelectionUtil.selectObjects(binder.getTable(), Collections.singleton(profile));
	}

	protected final boolean isActionEnabled(ObservableBase source) {
		return true;
	}

	/**
	 * The base name, or the base name with the lowest number from 2 on that no profile uses.
	 */
	static String uniqueName(List profiles, String base) {
		String name = base;
		for (int number = 2; isUsed(profiles, name); number++) {
			name = base + " " + number;
		}
		return name;
	}

	private static boolean isUsed(List profiles, String name) {
		for (Iterator it = profiles.iterator(); it.hasNext();) {
			final Object profile = it.next();
			if (profile instanceof SyncProfile && name.equals(((SyncProfile) profile).getName())) {
				return true;
			}
		}
		return false;
	}
}
