package nortania;

import javax.swing.JComponent;

/**
 * A named arrangement of the fields of a SyncPanel; each subclass lays the same fields out in its
 * own way.
 */
abstract class OptionsPanel {
	private final String name;

	protected OptionsPanel(String name) {
		this.name = (String) Preconditions.checkNotNull(name);
	}

	public final String getName() {
		return name;
	}

	/**
	 * Builds a new panel holding the fields of the given sync panel.
	 */
	public abstract JComponent buildPanel(SyncPanel syncPanel);

	public final String toString() {
		return name;
	}
}
