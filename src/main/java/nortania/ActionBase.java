package nortania;

/**
 * Base of the actions of a host that work on a request. When the host itself is the request it
 * is handed to execute and canExecute; otherwise they get null. Every change of the host updates
 * the enabled state.
 */
abstract class ActionBase extends AbstractAction2 {

	protected ActionBase(Host host) {
		super((ObservableBase) Preconditions.checkNotNull(host));
	}

	protected abstract void execute(Action2 request);

	protected abstract boolean canExecute(Action2 request);

	protected final void performAction(ObservableBase source) {
		execute(asRequest(source));
	}

	protected final boolean isActionEnabled(ObservableBase source) {
		return canExecute(asRequest(source));
	}

	private static Action2 asRequest(ObservableBase source) {
		return source instanceof Action2 ? (Action2) source : null;
	}
}
