/*
 * Builds the "Accelerators" preferences page, where the key strokes of each window's actions are
 * edited. save keeps the registry and fills the window combo box with its group names, and
 * showWindow loads the chosen group's entries into a four-column table. Selecting a row fills the
 * accelerator field. A key pressed there reaches handle, and assign stores it on the entry unless
 * another entry of the same window already uses it. Edits stay on the entries until applyAll calls
 * apply on every entry of every group; before save, registry is null and applyAll does nothing.
 */
package nortania;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;

/**
 * The "Accelerators" page of the preferences: the actions of each window with their key strokes.
 * Selecting an action and pressing a key in the accelerator field rebinds it. save shows the
 * entries of a registry, applyAll hands the edited key strokes to the windows' accelerators.
 */
final class AcceleratorsPanel implements NamedPanel, Listener {
	private final ErrorReporter2 reporter;
	private final ComboBoxField windowField = new ComboBoxField("Window");
	private final EntryTableModel tableModel = new EntryTableModel();
	private final JTable table = new JTable(tableModel);
	private final AcceleratorField acceleratorField = new AcceleratorField();
	private final JButton clearButton = new JButton("Clear");
	private final JButton defaultButton = new JButton("Default");
	/**
	 * Null until save; showWindow then shows an empty table and applyAll returns at once.
	 */
	private EntryRegistry registry;

	AcceleratorsPanel(ErrorReporter2 reporter) {
		this.reporter = (ErrorReporter2) Preconditions.checkNotNull(reporter);
		// The position in this array is the model index given to each TableColumn below, and
		// EntryTableModel reports four columns, so both must change together.
		final AbstractObjectModel[] columns = new AbstractObjectModel[] { new ItemNameFormatter(this, "Action"), new MenuColumn(),
			new StrokeColumn(), new KeyBindingRenderer(this, "Default") };
		// With automatic creation off, JTable does not replace these hand-made columns when the
		// model's structure changes; the loop then removes the columns the constructor already
		// made from the model.
		table.setAutoCreateColumnsFromModel(false);
		while (table.getColumnModel().getColumnCount() > 0) {
			table.getColumnModel().removeColumn(table.getColumnModel().getColumn(0));
		}
		for (int i = 0; i < columns.length; i++) {
			final TableColumn column = new TableColumn(i);
			column.setHeaderValue(columns[i].getName());
			// Each description also renders its column and receives the whole AcceleratorEntry as
			// the cell value.
			column.setCellRenderer(columns[i]);
			table.getColumnModel().addColumn(column);
		}
		table.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		table.getSelectionModel().addListSelectionListener(new SelectionListener3(this));
		windowField.addListener(this);
		acceleratorField.addListener(this);
		clearButton.addActionListener(new ButtonHandler(this, false));
		defaultButton.addActionListener(new ButtonHandler(this, true));
		// No row is selected yet, so this starts the field and both buttons disabled.
		updateAcceleratorField(this);
	}

	public final String getTitle() {
		return "Accelerators";
	}

	public final JComponent buildComponent() {
		final ButtonBuilder buttons = ButtonBuilder.create();
		windowField.addTo(buttons);
		buttons.addTo(clearButton);
		buttons.addTo(defaultButton);
		buttons.build();

		final JScrollPane scrollPane = new JScrollPane(table);
		scrollPane.setPreferredSize(new Dimension(480, 260));
		final GridLayoutBuilder builder = new GridLayoutBuilder();
		builder.add(windowField.getLabel(), 0, 0);
		builder.add(windowField.getComponent(), 0, 2, 1, 3);
		builder.add(scrollPane, 2, 0, 1, 5);
		builder.add(new JLabel(FormLabel.withColon("Accelerator")), 4, 0);
		builder.add(acceleratorField.getComponent(), 4, 2);
		builder.add(clearButton, 4, 3);
		builder.add(defaultButton, 4, 4);
		builder.add(TextAreas.createWrappedText("Select an action and press the new key combination in the accelerator field.",
			FileResolver.smallFont(), 400), 6, 0, 1, 5);
		return builder.build();
	}

	/**
	 * Shows the entries of the registry, starting with its first window.
	 */
	public final void save(EntryRegistry entries) {
		registry = (EntryRegistry) Preconditions.checkNotNull(entries);
		final List names = new ArrayList();
		for (int i = 0; i < entries.getGroupCount(); i++) {
			names.add(entries.getGroupName(i));
		}
		windowField.setItems(names);
		// With no groups, index -1 makes showWindow show an empty list.
		windowField.setSelectedIndex(names.isEmpty() ? -1 : 0);
		showWindow();
	}

	/**
	 * Hands the edited key strokes of all windows to their accelerators.
	 */
	public final void applyAll() {
		if (registry == null) {
			return;
		}
		for (int i = 0; i < registry.getGroupCount(); i++) {
			for (Iterator it = registry.getEntries(i).iterator(); it.hasNext();) {
				((AcceleratorEntry) it.next()).apply();
			}
		}
	}

	public final void handle(Command command) {
		if (command == windowField) {
			showWindow();
		} else if (command == acceleratorField) {
			assign(acceleratorField.getKeyStroke());
		}
	}

	/**
	 * The field shows the key stroke of the selected action and can be used only while one is
	 * selected.
	 */
	static void updateAcceleratorField(AcceleratorsPanel panel) {
		final AcceleratorEntry entry = panel.getSelectedEntry();
		panel.acceleratorField.setKeyStroke(entry != null ? entry.getCurrentStroke() : null);
		panel.acceleratorField.setEnabled(entry != null);
		panel.clearButton.setEnabled(entry != null);
		panel.defaultButton.setEnabled(entry != null);
	}

	private void showWindow() {
		final int index = windowField.getSelectedIndex();
		// The registry's list is handed to the table model as is, and assign searches that same
		// list for duplicates.
		tableModel.setEntries(registry != null && index >= 0 ? registry.getEntries(index) : new ArrayList());
		updateAcceleratorField(this);
	}

	private AcceleratorEntry getSelectedEntry() {
		final int row = table.getSelectedRow();
		// The view row is turned into a model row; without a row sorter both indexes are equal.
		return row >= 0 ? tableModel.getEntry(table.convertRowIndexToModel(row)) : null;
	}

	/**
	 * A key stroke another action of the same window already uses is refused.
	 */
	private void assign(KeyStroke keyStroke) {
		final AcceleratorEntry entry = getSelectedEntry();
		if (entry == null) {
			return;
		}
		// Clearing passes null and skips the check, so any number of actions may have no key
		// stroke.
		if (keyStroke != null) {
			for (Iterator it = tableModel.getEntries().iterator(); it.hasNext();) {
				final AcceleratorEntry other = (AcceleratorEntry) it.next();
				// Only the current window's entries are compared. For example, if one action holds
				// a stroke and the user presses it for another action, the message names the
				// holder, and the field goes back to the selected action's own stroke.
				if (other != entry && keyStroke.equals(other.getCurrentStroke())) {
					reporter.showMessage("The accelerator " + KeyStrokes2.describeKeyStrokePlatform(keyStroke)
						+ " is already used by '" + other.getAction().getName() + "'.", null);
					updateAcceleratorField(this);
					return;
				}
			}
		}
		entry.setCurrentStroke(keyStroke);
		// A data change makes JTable clear its selection, so selectEntry selects the edited entry
		// again and refreshes the field.
		tableModel.fireTableDataChanged();
		selectEntry(entry);
	}

	private void resetSelected(boolean toDefault) {
		final AcceleratorEntry entry = getSelectedEntry();
		if (entry == null) {
			return;
		}
		if (toDefault) {
			// The default is looked up by the entry's key and goes through assign, so it is
			// refused like any other stroke when another action holds it; a missing default acts
			// like Clear.
			assign((KeyStroke) entry.getDefaults().get(entry.getKey()));
		} else {
			assign(null);
		}
	}

	private void selectEntry(AcceleratorEntry entry) {
		final int row = tableModel.getEntries().indexOf(entry);
		if (row >= 0) {
			final int viewRow = table.convertRowIndexToView(row);
			table.getSelectionModel().setSelectionInterval(viewRow, viewRow);
		}
		updateAcceleratorField(this);
	}

	private static final class EntryTableModel extends AbstractTableModel {
		private List entries = new ArrayList();

		final void setEntries(List entries) {
			this.entries = entries;
			fireTableDataChanged();
		}

		final List getEntries() {
			return entries;
		}

		final AcceleratorEntry getEntry(int row) {
			return (AcceleratorEntry) entries.get(row);
		}

		public final int getRowCount() {
			return entries.size();
		}

		public final int getColumnCount() {
			// Must equal the number of columns built in the constructor.
			return 4;
		}

		/**
		 * Every cell holds the entry; the column's renderer picks what it shows.
		 */
		public final Object getValueAt(int row, int column) {
			return entries.get(row);
		}
	}

	private static final class MenuColumn extends AbstractObjectModel {
		MenuColumn() {
			super("Menu");
		}

		protected final String formatValue(Object value) {
			return ((AcceleratorEntry) value).getMenuName();
		}
	}

	private static final class StrokeColumn extends AbstractObjectModel {
		StrokeColumn() {
			super("Accelerator");
		}

		protected final String formatValue(Object value) {
			final KeyStroke keyStroke = ((AcceleratorEntry) value).getCurrentStroke();
			// Null for an action without a key stroke.
			return keyStroke != null ? KeyStrokes2.describeKeyStrokePlatform(keyStroke) : null;
		}
	}

	private static final class ButtonHandler implements ActionListener {
		private final AcceleratorsPanel panel;
		private final boolean toDefault;

		ButtonHandler(AcceleratorsPanel panel, boolean toDefault) {
			this.panel = panel;
			this.toDefault = toDefault;
		}

		public final void actionPerformed(ActionEvent e) {
			// true comes from the Default button and false from Clear.
			panel.resetSelected(toDefault);
		}
	}
}
