package nortania;

/**
 * Runs a handler against a target, which receives the progress and tells whether to go on.
 */
final class CallbackTask implements Runnable {

    private static final Logger2 LOG = LoggerFactory.getLogger("q.callbackTask");

    private final ErrorHandler handler;
    private final ObserverTarget target;

    CallbackTask(ErrorHandler handler, ObserverTarget target) {
        this.handler = (ErrorHandler) Preconditions.checkNotNull(handler);
        this.target = (ObserverTarget) Preconditions.checkNotNull(target);
    }

    /**
     * A ComparisonException means the handler has already reported the failure; it is only logged.
     */
    public final void run() {
        try {
            handler.handle(target, target);
        } catch (ComparisonException e) {
            LOG.debug("Task ended with failure", e);
        }
    }
}
