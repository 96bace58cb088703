package nortania;

/**
 * Host whose actions can be asked to recompute their state on demand.
 */
public abstract class ActionHost extends Host {

	protected ActionHost() {
	}

	/**
	 * Tells every registered action to recompute its enabled state.
	 */
	public final void update() {
		notifyListeners();
	}
}
