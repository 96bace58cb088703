package nortania;

/**
 * "Files From Subdirectories": whether the file table shows the files of the folders below the
 * selected folder too. The choice is kept in the view settings.
 */
final class ShowRecursiveAction extends AbstractAction2 {

	private final TreeTableView view;
	private final DirectoryViewSettings settings;

	ShowRecursiveAction(DirectoryModel model, TreeTableView view, DirectoryViewSettings settings) {
		super(model);
		this.view = (TreeTableView) Preconditions.checkNotNull(view);
		this.settings = (DirectoryViewSettings) Preconditions.checkNotNull(settings);
		view.setRecursive(settings.isRecursiveView());
		setSelectable(true);
		setSelected(view.isRecursive());
		model.addAction(this);
	}

	protected final void performAction(ObservableBase source) {
		settings.setRecursiveView(isSelected());
		view.setRecursive(settings.isRecursiveView());
		view.setEnabledState(true);
	}

	protected final boolean isActionEnabled(ObservableBase source) {
		return true;
	}
}
