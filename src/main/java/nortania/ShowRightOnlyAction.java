package nortania;

/**
 * "Right-Only Files": whether the files only present in the right directory are shown.
 */
final class ShowRightOnlyAction extends AbstractAction2 {

	private final SettingsStore store;

	ShowRightOnlyAction(DirectoryModel model, SettingsStore store) {
		super(model);
		this.store = (SettingsStore) Preconditions.checkNotNull(store);
		setSelectable(true);
		setSelected(store.isShowRightOnlyFiles());
		model.addAction(this);
	}

	protected final void performAction(ObservableBase source) {
		store.setShowRightOnlyFiles(isSelected());
	}

	protected final boolean isActionEnabled(ObservableBase source) {
		return true;
	}
}
