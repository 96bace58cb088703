package nortania;

/**
 * Callback that, on accept, submits a CallbackTask pairing the given error handler with the bound
 * target to the event source.
 */
public class ObserverBinding implements Callback {

    private ObserverTarget target;
    private EventSource source;

    public ObserverBinding(EventSource source, ObserverTarget target) {
        this.source = source;
        Checks.checkNotNull(target);
        this.target = target;
    }

    public final void accept(ErrorHandler x) {
        // A null handler is rejected before anything is submitted.
        Checks.checkNotNull(x);
        EventSource.unwrap(source).submit(new CallbackTask(x, target));
    }

    public ObserverBinding() {
    }
}
