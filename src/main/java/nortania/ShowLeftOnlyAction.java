package nortania;

/**
 * "Left-Only Files": whether the files only present in the left directory are shown.
 */
final class ShowLeftOnlyAction extends AbstractAction2 {

	private final SettingsStore store;

	ShowLeftOnlyAction(DirectoryModel model, SettingsStore store) {
		super(model);
		this.store = (SettingsStore) Preconditions.checkNotNull(store);
		setSelectable(true);
		setSelected(store.isShowLeftOnlyFiles());
		model.addAction(this);
	}

	protected final void performAction(ObservableBase source) {
		store.setShowLeftOnlyFiles(isSelected());
	}

	protected final boolean isActionEnabled(ObservableBase source) {
		return true;
	}
}
