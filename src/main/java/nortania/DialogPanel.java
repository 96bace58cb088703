/*
 * Builds a dialog content's component: the subclass body sits above a centred message label, and a
 * close button sits at the right below both as the default button. Call setMessage before the
 * component is first built, since the label takes the text only then.
 */
package nortania;

import java.awt.BorderLayout;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Dialog content made of a body, a message below it and a button that closes the dialog.
 */
abstract class DialogPanel extends DialogContent {

	private String message = "";

	protected DialogPanel() {
	}

	/**
	 * A null message shows no text.
	 */
	public final void setMessage(String message) {
		this.message = message != null ? message : "";
	}

	protected abstract JComponent createBody();

	protected final JComponent createComponent() {
		JPanel panel = new JPanel(new BorderLayout(0, 10));
		panel.add(createBody(), BorderLayout.CENTER);
		panel.add(new JLabel(message, SwingConstants.CENTER), BorderLayout.SOUTH);

		JButton closeButton = ButtonFactory.createButton(new CloseCommand(this));
		JPanel buttons = new JPanel(new BorderLayout());
		buttons.add(closeButton, BorderLayout.EAST);
		JPanel content = new JPanel(new BorderLayout(0, 10));
		content.add(panel, BorderLayout.CENTER);
		content.add(buttons, BorderLayout.SOUTH);
		setDefaultButton(closeButton);
		return content;
	}

	private static final class CloseCommand extends CommandAction {
		private final DialogPanel panel;

		CloseCommand(DialogPanel panel) {
			this.panel = panel;
			setName(Names.closeLabel());
		}

		public final void perform() {
			// Result 0 equals the result DialogContent keeps for content not closed by any button,
			// so callers cannot tell this close from an unclosed dialog.
			panel.close(0);
		}
	}
}
