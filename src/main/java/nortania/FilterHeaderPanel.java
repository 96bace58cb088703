package nortania;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * The "File Filter" header above a file table: a pattern (wildcards '*' and '?', or a regular
 * expression when so chosen; a leading '!' negates it) that the shown rows must match. The table
 * follows every change of the pattern. A pattern confirmed with Enter goes to the pattern
 * histories listening.
 */
public final class FilterHeaderPanel {

	private final FilterHandler handler;
	private final AbstractRowModel rows;
	private final JTextField field = new JTextField(20);
	private final JCheckBox regex = new JCheckBox("Regular Expression");
	private final JLabel label;
	private final JPanel panel = new JPanel(new BorderLayout(6, 0));
	private final List histories = new ArrayList();

	public FilterHeaderPanel(FilterHandler handler, AbstractRowModel rows, String title) {
		this.handler = (FilterHandler) Preconditions.checkNotNull(handler);
		this.rows = (AbstractRowModel) Preconditions.checkNotNull(rows);
		this.label = new JLabel(title + ":");
		label.setLabelFor(field);
		panel.add(label, BorderLayout.WEST);
		panel.add(field, BorderLayout.CENTER);
		panel.add(regex, BorderLayout.EAST);
		panel.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
		final Changes changes = new Changes(this);
		field.getDocument().addDocumentListener(changes);
		field.addActionListener(changes);
		regex.addActionListener(new RegexSwitch(this));
	}

	/**
	 * The header: the label, the pattern field and the regular expression switch.
	 */
	public final JComponent getTreePanel() {
		return panel;
	}

	/**
	 * The pattern field.
	 */
	public final JComponent getTablePanel() {
		return field;
	}

	public final void addListener(FindHistory history) {
		Preconditions.checkNotNull(history);
		histories.add(history);
	}

	public final void setEnabled(boolean enabled) {
		label.setEnabled(enabled);
		field.setEnabled(enabled);
		regex.setEnabled(enabled);
	}

	/**
	 * Shows the rows that pass the pattern; selected rows that still pass stay selected.
	 */
	public final void refresh() {
		final ActionKeys table = rows.getActionKeys();
		final List selected = table != null ? TableSelection.selectedObjects(table) : null;
		rows.setItems(handler.filter(createFilter()));
		if (selected != null) {
			TableSelection.selectObjects(table, selected);
		}
	}

	private PatternFilter createFilter() {
		final String text = field.getText();
		return new PatternFilter(text.trim().length() > 0 ? text : null, regex.isSelected());
	}

	/**
	 * The confirmed pattern goes to the histories that lack it.
	 */
	final void confirm() {
		final String text = field.getText().trim();
		if (text.length() == 0) {
			return;
		}
		for (final Iterator it = histories.iterator(); it.hasNext();) {
			final FindHistory history = (FindHistory) it.next();
			if (!history.getPatterns().contains(text)) {
				history.addPattern(text);
			}
		}
	}

	private static final class Changes implements DocumentListener, ActionListener {
		private final FilterHeaderPanel header;

		Changes(FilterHeaderPanel header) {
			this.header = header;
		}

		public final void insertUpdate(DocumentEvent e) {
			header.refresh();
		}

		public final void removeUpdate(DocumentEvent e) {
			header.refresh();
		}

		public final void changedUpdate(DocumentEvent e) {
			header.refresh();
		}

		public final void actionPerformed(ActionEvent e) {
			header.confirm();
		}
	}

	private static final class RegexSwitch implements ActionListener {
		private final FilterHeaderPanel header;

		RegexSwitch(FilterHeaderPanel header) {
			this.header = header;
		}

		public final void actionPerformed(ActionEvent e) {
			header.refresh();
		}
	}
}
