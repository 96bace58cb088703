package nortania;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The line at the bottom of a window that shows a message, e.g. the description of a menu item.
 */
public final class StatusBar implements MessageSink {

	private final JLabel label = new JLabel(" ");
	private final JPanel panel = new JPanel(new BorderLayout());

	public StatusBar() {
		panel.setBorder(BorderFactory.createEmptyBorder(2, 4, 2, 4));
		panel.add(label, BorderLayout.CENTER);
	}

	public final JComponent getComponent() {
		return panel;
	}

	/**
	 * The message shown; null when the line is clear.
	 */
	public final String getMessage() {
		final String text = label.getText();
		return " ".equals(text) ? null : text;
	}

	/**
	 * Null or an empty message clears the line.
	 */
	public final void report(String message) {
		label.setText(message == null || message.length() == 0 ? " " : message);
	}
}
