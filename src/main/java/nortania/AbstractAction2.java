package nortania;

/**
 * Action that follows an observable source. Each time the source reports a change, execute
 * recomputes the enabled state: enabled only while the source is enabled and the subclass finds
 * the action applicable. Performing the action hands the source to performAction.
 */
public abstract class AbstractAction2 extends CommandAction implements Executable {

	private final ObservableBase source;

	protected AbstractAction2(ObservableBase source) {
		this.source = (ObservableBase) Preconditions.checkNotNull(source);
	}

	protected abstract void performAction(ObservableBase source);

	protected abstract boolean isActionEnabled(ObservableBase source);

	public final void perform() {
		performAction(source);
	}

	/**
	 * Called by the source on every change, and once when the action is added to it.
	 */
	public final void execute() {
		setEnabled(source.isEnabled() && isActionEnabled(source));
	}
}
