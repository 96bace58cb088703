package nortania;

import javax.swing.JMenuBar;

/**
 * The owner of a WindowGroup.
 */
public interface WindowHost {

	/**
	 * The menu bar to keep available while no window is open, or null to end the program with the
	 * last window.
	 */
	JMenuBar getMenuBar();

	/**
	 * Called when the last window of the group has closed.
	 */
	void onAllWindowsClosed();
}
