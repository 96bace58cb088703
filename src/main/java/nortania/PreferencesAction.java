package nortania;

/**
 * "Preferences" of the directory compare window: the preferences dialog of SyncAction, applied to
 * all windows when confirmed.
 */
final class PreferencesAction extends SyncAction {

	PreferencesAction(ComparisonController controller, AppContext context) {
		super(controller, context);
	}
}
