package nortania;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * "Select Modified Files": selects the rows of all modified files and of all files present on only
 * one side.
 */
final class SelectModifiedFilesAction extends AbstractAction2 {

	SelectModifiedFilesAction(DirectoryModel model) {
		super(model);
		model.addAction(this);
	}

	protected final void performAction(ObservableBase source) {
		final DirectoryModel model = (DirectoryModel) source;
		model.selectRows(modifiedRows(model));
	}

	protected final boolean isActionEnabled(ObservableBase source) {
		return !modifiedRows((DirectoryModel) source).isEmpty();
	}

	private static List modifiedRows(DirectoryModel model) {
		final List rows = new ArrayList();
		for (final Iterator it = model.getRows().iterator(); it.hasNext();) {
			final Object row = it.next();
			if (row instanceof ChangeEvent2 && ((ChangeEvent2) row).getStatus() != CompareStatus.UNCHANGED) {
				rows.add(row);
			}
		}
		return rows;
	}
}
