package nortania;

/**
 * Host of the actions of a view that can be told to bring all its actions up to date, e.g. after
 * the rows they work on changed.
 */
public abstract class ActionContainer extends ActionContext {

	protected ActionContainer() {
	}

	/**
	 * Every action recomputes its enabled state.
	 */
	public final void reload() {
		notifyListeners();
	}
}
