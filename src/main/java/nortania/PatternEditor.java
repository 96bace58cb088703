package nortania;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Edits a list of file name patterns, one pattern a line, under a label.
 */
public final class PatternEditor extends AbstractControl {

	private final JLabel label;
	private final JTextArea textArea = new JTextArea();
	private final JScrollPane scrollPane = new JScrollPane(textArea);

	public PatternEditor(String title) {
		Preconditions.checkNotNull(title);
		label = new JLabel(title + ":");
		label.setLabelFor(textArea);
	}

	/**
	 * Sizes the text area and makes every edit a change of this control.
	 */
	public final void initialize() {
		textArea.setRows(8);
		textArea.setColumns(30);
		textArea.getDocument().addDocumentListener(new EditListener(this));
	}

	/**
	 * Registers the label with the builder, which gives it its mnemonic.
	 */
	public final void layout(ButtonBuilder builder) {
		builder.addLabel(label);
	}

	public final JComponent getLabel() {
		return label;
	}

	public final JComponent getComponent() {
		return scrollPane;
	}

	protected final void refreshEnabled() {
		final boolean on = isAvailable();
		textArea.setEnabled(on);
		label.setEnabled(on);
	}

	/**
	 * Shows the patterns (Strings), one a line.
	 */
	public final void setPatterns(List patterns) {
		final StringBuffer text = new StringBuffer();
		for (final Iterator it = patterns.iterator(); it.hasNext();) {
			if (text.length() > 0) {
				text.append('\n');
			}
			text.append((String) it.next());
		}
		textArea.setText(text.toString());
		textArea.setCaretPosition(0);
	}

	/**
	 * The non-blank lines, trimmed, in their order.
	 */
	public final List getPatterns() {
		final List patterns = new ArrayList();
		final String[] lines = textArea.getText().split("\r\n|\r|\n");
		for (int i = 0; i < lines.length; i++) {
			final String pattern = lines[i].trim();
			if (pattern.length() > 0) {
				patterns.add(pattern);
			}
		}
		return patterns;
	}

	private static final class EditListener implements DocumentListener {
		private final PatternEditor editor;

		EditListener(PatternEditor editor) {
			this.editor = editor;
		}

		public final void insertUpdate(DocumentEvent e) {
			editor.updateSelection();
		}

		public final void removeUpdate(DocumentEvent e) {
			editor.updateSelection();
		}

		public final void changedUpdate(DocumentEvent e) {
		}
	}
}
