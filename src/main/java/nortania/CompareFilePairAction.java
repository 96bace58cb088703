package nortania;

import java.io.File;

/**
 * "Compare File Pair": opens the file compare window for the files of the selected row. Enabled
 * while exactly one row is selected and both of its files exist.
 */
final class CompareFilePairAction extends AbstractAction2 {

	private final ComparisonController controller;

	CompareFilePairAction(DirectoryModel model, ComparisonController controller) {
		super(model);
		this.controller = (ComparisonController) Preconditions.checkNotNull(controller);
		model.addAction(this);
	}

	protected final void performAction(ObservableBase source) {
		final ChangeEvent2 row = ((DirectoryModel) source).getSelectedRow();
		if (row != null) {
			controller.openCompare(row.getLeftFile(), row.getRightFile());
		}
	}

	protected final boolean isActionEnabled(ObservableBase source) {
		final ChangeEvent2 row = ((DirectoryModel) source).getSelectedRow();
		if (row == null) {
			return false;
		}
		final File left = row.getLeftFile();
		final File right = row.getRightFile();
		return left.isFile() && right.isFile();
	}
}
