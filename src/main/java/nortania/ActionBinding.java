package nortania;

/**
 * Binds the given <code>Stateful</code> object to the corresponding action
 * and registers it with the model.
 */
public final class ActionBinding extends AbstractAction2 {

    private final Stateful action;

    /**
     * Registers this binding with model. It is enabled once the action is done, and performing it
     * resets the action.
     */
    public ActionBinding(HelpMenuActions model, Stateful action) {
        super(model);
        this.action = (Stateful) Checks.checkNotNull(action);
        model.addAction(this);
    }

    protected final void performAction(ObservableBase selection) {
        action.reset();
    }

    protected final boolean isActionEnabled(ObservableBase selection) {
        return action.isDone();
    }
}
