package nortania;

/**
 * The tasks of a directory compare window as its views see them: the status bar and the "Stop"
 * action, which is enabled while a task runs and asks it to stop.
 */
public final class StateAdapter implements BrowserView {

	private final StateStore store;
	private final CommandAction stopAction;

	public StateAdapter(StateStore store) {
		this.store = (StateStore) Preconditions.checkNotNull(store);
		final StopTask stop = new StopTask(store);
		store.addTask(stop);
		this.stopAction = stop;
	}

	public final CommandAction getStopAction() {
		return stopAction;
	}

	public final StateStore getStore() {
		return store;
	}

	private static final class StopTask extends AbstractAction2 {
		StopTask(StateStore store) {
			super(store);
			setName("Stop");
		}

		protected final void performAction(ObservableBase source) {
			((StateStore) source).requestStop();
		}

		protected final boolean isActionEnabled(ObservableBase source) {
			return !((StateStore) source).isSelected();
		}
	}
}
