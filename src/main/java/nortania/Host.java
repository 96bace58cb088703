package nortania;

/**
 * Observable that owns a set of actions. An added action is told about every change of the host
 * and computes its enabled state at once.
 */
public abstract class Host extends ObservableBase {

	protected Host() {
	}

	public final void addAction(AbstractAction2 action) {
		addTask(action);
	}

	public final void register(AbstractAction2 action) {
		addTask(action);
	}
}
