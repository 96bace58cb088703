package nortania;

/**
 * "Select All Files": selects every row of the file table; enabled while there are rows.
 */
final class SelectAllFilesAction extends AbstractAction2 {

	private final DirectoryModel model;

	SelectAllFilesAction(DirectoryModel model) {
		super(model);
		this.model = model;
		model.addTask(this);
	}

	protected final void performAction(ObservableBase source) {
		model.getTable().selectAll();
	}

	protected final boolean isActionEnabled(ObservableBase source) {
		return !model.getRows().isEmpty();
	}
}
