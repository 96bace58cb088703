package nortania;

import java.awt.Component;
import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;

import javax.swing.JLabel;
import javax.swing.table.TableCellRenderer;

/**
 * "Copy Selected Information": copies what the file table shows for the selected rows to the
 * clipboard: a line a row, the texts of its columns (in their shown order) separated by tabs.
 */
final class CopySelectedInfoAction extends AbstractAction2 {

	private final DirectoryModel model;

	CopySelectedInfoAction(DirectoryModel model) {
		super(model);
		this.model = model;
		model.addTask(this);
	}

	protected final void performAction(ObservableBase source) {
		final AcceleratorTableView table = model.getTable();
		final int[] rows = table.getSelectedRows();
		final StringBuffer text = new StringBuffer();
		for (int i = 0; i < rows.length; i++) {
			if (i > 0) {
				text.append('\n');
			}
			for (int column = 0; column < table.getColumnCount(); column++) {
				if (column > 0) {
					text.append('\t');
				}
				text.append(cellText(table, rows[i], column));
			}
		}
		if (text.length() > 0) {
			final StringSelection selection = new StringSelection(text.toString());
			Toolkit.getDefaultToolkit().getSystemClipboard().setContents(selection, selection);
		}
	}

	protected final boolean isActionEnabled(ObservableBase source) {
		return model.getTable().getSelectedRowCount() > 0;
	}

	/**
	 * The text the cell's renderer shows.
	 */
	private static String cellText(AcceleratorTableView table, int row, int column) {
		final Object value = table.getValueAt(row, column);
		final TableCellRenderer renderer = table.getCellRenderer(row, column);
		final Component component = renderer.getTableCellRendererComponent(table, value, false, false, row, column);
		if (component instanceof JLabel) {
			final String text = ((JLabel) component).getText();
			return text != null ? text : "";
		}
		return value != null ? String.valueOf(value) : "";
	}
}
