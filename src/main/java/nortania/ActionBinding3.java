/*
 * Wraps an ActionTarget as an always-enabled action that takes the target's name, registers itself
 * with the host on construction and passes each performed event to the target.
 */
package nortania;

/**
 * Action that binds an {@link ActionTarget}.
 */
final class ActionBinding3 extends AbstractAction2 {
	private final ActionTarget target;

	public ActionBinding3(ActionHost host, ActionTarget target) {
		super(host);
		this.target = (ActionTarget) Preconditions.checkNotNull(target);
		setEnabled(true);
		setName(target.getName());
		host.addAction(this);
	}

	protected final void performAction(ObservableBase ev) {
		target.apply(ev);
	}

	protected final boolean isActionEnabled(ObservableBase ev) {
		return true;
	}
}
