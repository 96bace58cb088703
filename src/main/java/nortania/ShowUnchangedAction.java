package nortania;

/**
 * "Unchanged Files": whether the file table shows the files that are equal on both sides.
 */
final class ShowUnchangedAction extends AbstractAction2 {

	private final SettingsStore store;

	ShowUnchangedAction(DirectoryModel model, SettingsStore store) {
		super(model);
		this.store = (SettingsStore) Preconditions.checkNotNull(store);
		setSelectable(true);
		setSelected(store.isShowUnchangedFiles());
		model.addTask(this);
	}

	protected final void performAction(ObservableBase source) {
		store.setShowUnchangedFiles(isSelected());
	}

	protected final boolean isActionEnabled(ObservableBase source) {
		return true;
	}
}
