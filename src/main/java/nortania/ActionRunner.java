package nortania;

/**
 * Clears the queue of the given action.
 *
 */
final class ActionRunner implements Runnable {

    /**
     * Stores the action for this runner.
     */
    private ObservableBase action;

    /**
     * Creates an <code>ActionRunner</code> for the given action.
     *
     * @param action
     *            {@link ObservableBase}
     */
    ActionRunner(ObservableBase action) {
        this.action = action;
    }

    @Override
    public void run() {
        // Clears the action's queue when this runner is executed.
        action.clearQueue();
    }

}
