package nortania;

/**
 * Host of actions that work on the item shown in a view: the item the view shows, and the view,
 * which can be refreshed.
 */
public abstract class TaskHost extends ActionContainer {

	protected TaskHost() {
	}

	/**
	 * The view the actions refresh.
	 */
	public abstract Updatable getView();

	/**
	 * The item the view shows, or null if there is none.
	 */
	public abstract Object getSelectedItem();
}
