package nortania;

/**
 * Shows the result of a file comparison on the event thread.
 */
final class CompareResultUpdater implements Runnable {

    private final SyncResultCallback context;
    private final MergeSession result;

    /**
     * A null result means the comparison was refused; the panel is then refreshed from the
     * models.
     */
    CompareResultUpdater(SyncResultCallback context, MergeSession result) {
        this.context = (SyncResultCallback) Preconditions.checkNotNull(context);
        this.result = result;
    }

    public final void run() {
        new ButtonStateUpdater(context, (NodeValue) result).run();
    }
}
