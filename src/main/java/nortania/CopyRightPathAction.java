package nortania;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.util.Iterator;
import java.util.List;

/**
 * "Copy Right Path": copies the paths of the right files of the selected rows to the clipboard,
 * one per line.
 */
final class CopyRightPathAction extends AbstractAction2 {

	CopyRightPathAction(DirectoryModel model) {
		super(model);
		model.addAction(this);
	}

	protected final void performAction(ObservableBase source) {
		final List rows = ((DirectoryModel) source).getSelectedRows();
		final StringBuffer text = new StringBuffer();
		for (final Iterator it = rows.iterator(); it.hasNext();) {
			if (text.length() > 0) {
				text.append('\n');
			}
			text.append(((ChangeEvent2) it.next()).getSecondaryFile().getAbsolutePath());
		}
		final StringSelection contents = new StringSelection(text.toString());
		Toolkit.getDefaultToolkit().getSystemClipboard().setContents(contents, contents);
	}

	protected final boolean isActionEnabled(ObservableBase source) {
		return !((DirectoryModel) source).getSelectedRows().isEmpty();
	}
}
