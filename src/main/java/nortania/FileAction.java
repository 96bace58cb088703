package nortania;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Copies the path of one side's file of the selected compared files to the clipboard, one path a
 * line. The subclass tells which side; it is enabled while a compared file is selected.
 */
abstract class FileAction extends AbstractAction2 {

	protected FileAction(ActionContext model) {
		super(model);
	}

	/**
	 * The file of the item this action works on.
	 */
	protected abstract File resolveFile(AbstractSourceItem item);

	protected final void performAction(ObservableBase source) {
		final StringBuffer text = new StringBuffer();
		for (final Iterator it = selectedItems(source).iterator(); it.hasNext();) {
			final File file = resolveFile((AbstractSourceItem) it.next());
			if (file == null || !file.exists()) {
				continue;
			}
			if (text.length() > 0) {
				text.append('\n');
			}
			text.append(file.getAbsolutePath());
		}
		if (text.length() > 0) {
			final StringSelection selection = new StringSelection(text.toString());
			Toolkit.getDefaultToolkit().getSystemClipboard().setContents(selection, selection);
		}
	}

	protected final boolean isActionEnabled(ObservableBase source) {
		return !selectedItems(source).isEmpty();
	}

	/**
	 * The selected rows of a directory compare window, or the item a task host shows.
	 */
	private static List selectedItems(ObservableBase source) {
		if (source instanceof DirectoryModel) {
			return ((DirectoryModel) source).getSelectedRows();
		}
		if (source instanceof TaskHost) {
			final Object item = ((TaskHost) source).getSelectedItem();
			if (item instanceof AbstractSourceItem) {
				final List items = new ArrayList(1);
				items.add(item);
				return items;
			}
		}
		return Collections.EMPTY_LIST;
	}
}
