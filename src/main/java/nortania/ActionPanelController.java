package nortania;

import javax.swing.JComponent;

/**
 * Controller for action panels.
 */
public interface ActionPanelController {
	
	/**
	 * Initialize the panel.
	 */
	void init();

	/**
	 * Prepare and show the panel.
	 */
	void load() throws ParseFailure;

	/**
	 * Hide the panel.
	 */
	void close();

	/**
	 * Called to handle an event associated with the panel.
	 */
	void handleEvent( ButtonBuilder el);

	/**
	 * Get the panel that is being controlled
	 */
	JComponent getPanel();

}
