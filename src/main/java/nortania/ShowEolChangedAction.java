package nortania;

/**
 * "Files With Different Line Separators": whether the file table shows the files that differ only
 * in their line separators.
 */
final class ShowEolChangedAction extends AbstractAction2 {

	private final SettingsStore store;

	ShowEolChangedAction(DirectoryModel model, SettingsStore store) {
		super(model);
		this.store = (SettingsStore) Preconditions.checkNotNull(store);
		setSelectable(true);
		setSelected(store.isShowEolChangedFiles());
		model.addTask(this);
	}

	protected final void performAction(ObservableBase source) {
		store.setShowEolChangedFiles(isSelected());
	}

	protected final boolean isActionEnabled(ObservableBase source) {
		return true;
	}
}
