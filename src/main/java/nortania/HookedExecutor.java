/*
 * Wraps an ErrorHandler so that each handle call runs a ShowBusyTask through EdtUtils.runOnEdt,
 * runs the delegate on the calling thread, and then runs a ClearBusyTask. The hook set is exposed
 * to package code through getHooks.
 */
package nortania;

/**
 * Runs a delegate between the busy tasks posted to the event thread.
 */
final class HookedExecutor implements ErrorHandler {

    private final ErrorHandler delegate;

    private final HookSet hooks;

    /**
     * Instances come only from wrap, and both arguments must be non-null.
     */
    private HookedExecutor(ErrorHandler delegate, HookSet hooks) {
        Preconditions.checkNotNull(delegate);
        Preconditions.checkNotNull(hooks);
        this.delegate = delegate;
        this.hooks = hooks;
    }

    public final void handle(ProgressListener model, Selectable c)
            throws ComparisonException {
        EdtUtils.runOnEdt(new ShowBusyTask(this));
        try {
            delegate.handle(model, c);
        } finally {
            // The finally block clears the busy state even when the delegate throws.
            endBatch();
        }
    }

    private void endBatch() {
        EdtUtils.runOnEdt(new ClearBusyTask(this));
    }

    public static HookedExecutor wrap(ErrorHandler theExecutor, HookSet hooks) {
        return new HookedExecutor(theExecutor, hooks);
    }

    static HookSet getHooks(HookedExecutor executor) {
        return executor.hooks;
    }
}
