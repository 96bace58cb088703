package nortania;

import javax.swing.JButton;

/**
 * Dialog panel whose buttons close it with a result: setLayoutMode closes the dialog with the
 * given result, e.g. 2 when its action was applied and 1 when cancelled. The stored options are
 * loaded when the dialog is set up.
 */
public abstract class ActionPanel extends AbstractPanel {

	protected ActionPanel() {
	}

	/**
	 * Adds the panel's buttons and returns the default one.
	 */
	protected abstract JButton createButton(Layout layout);

	/**
	 * Runs when the panel's primary action is chosen.
	 */
	protected abstract void setupLayout();

	protected final JButton createButtons(Layout layout) {
		return createButton(layout);
	}

	public void onInit() {
		super.onInit();
		loadFromOptions();
	}

	/**
	 * Fills the controls from the stored options; subclasses extend it.
	 */
	protected void loadFromOptions() {
	}

	public final void setLayoutMode(int result) {
		close(result);
	}
}
