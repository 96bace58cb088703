package nortania;

/** A listener that updates the radio style of the owner's actions. */
public class ToggleListener implements Listener {

	/** The listener's owner */
	private ToggleOwner owner;

	/**
	 * Creates a new toggle listener.
	 * 
	 * @param owner
	 *            the toggle owner
	 */
	ToggleListener(ToggleOwner owner) {
		super();
		this.owner = owner;
	}

	/**
	 * With this constructor owner stays null.
	 */
	public ToggleListener() {
	}

	/**
	 * Handles the event given.
	 * 
	 * @param event
	 *            the event to handle
	 */
	public final void handle(Command event) {
		final boolean on;
		// Both actions get the same radio style from the owner's checked state, whatever the event
		// holds.
		on = ToggleOwner.isChecked(owner);
		ToggleOwner.getLeftAction(owner).setRadioStyle(on);
		ToggleOwner.getRightAction(owner).setRadioStyle(on);
	}
}
