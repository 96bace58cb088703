package nortania;

/**
 * Runs after the state of a dual pane view has been applied: a pane gets the focus if none has
 * it, and the first difference is selected while the caret is at the start.
 */
final class DeferredRunnable implements Runnable {

    private final DualPaneView view;

    DeferredRunnable(DualPaneView view) {
        this.view = (DualPaneView) Preconditions.checkNotNull(view);
    }

    public final void run() {
        view.syncSelection();
    }
}
