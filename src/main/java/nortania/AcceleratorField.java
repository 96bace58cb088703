package nortania;

import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

/**
 * Shows a key stroke and takes a new one when the user presses it while the field has the focus.
 * Listeners hear of every key stroke taken.
 */
final class AcceleratorField extends AbstractControl {
	private final JTextField field = new JTextField(20);
	private KeyStroke keyStroke;

	AcceleratorField() {
		field.setEditable(false);
		field.setFocusTraversalKeysEnabled(false);
		field.addKeyListener(new KeyStrokeForwarder(this));
	}

	public final JComponent getComponent() {
		return field;
	}

	public final KeyStroke getKeyStroke() {
		return keyStroke;
	}

	/**
	 * Shows the key stroke without telling the listeners.
	 */
	public final void setKeyStroke(KeyStroke keyStroke) {
		this.keyStroke = keyStroke;
		field.setText(keyStroke != null ? KeyStrokes2.describeKeyStrokePlatform(keyStroke) : "");
	}

	/**
	 * Takes the pressed key stroke.
	 */
	final void handleKeyStroke(KeyStroke keyStroke) {
		setKeyStroke(keyStroke);
		fireChanged();
	}
}
