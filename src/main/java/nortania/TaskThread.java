package nortania;

/**
 * Runs a handler in the background. The thread itself takes the handler's progress and holds the
 * selected flag the handler may read or set.
 */
final class TaskThread extends Thread implements ProgressListener, Selectable {

    private static final Logger2 LOG = LoggerFactory.getLogger("q.taskThread");

    private final ErrorHandler handler;
    private volatile boolean selected;

    TaskThread(ThreadStarter owner, ErrorHandler handler) {
        super("TaskThread");
        Preconditions.checkNotNull(owner);
        this.handler = (ErrorHandler) Preconditions.checkNotNull(handler);
    }

    public final void run() {
        try {
            handler.handle(this, this);
        } catch (ComparisonException e) {
            LOG.debug("Task ended with failure", e);
        }
    }

    /**
     * There is no display for a background task; status texts go to the debug log.
     */
    public final void setStatus(String txt) {
        LOG.debug(txt);
    }

    public final void setProgress(double current) {
        if (LOG.isDebugEnabled()) {
            LOG.debug("Progress " + current);
        }
    }

    public final void setSelected(boolean flag) {
        this.selected = flag;
    }

    public final boolean isSelected() {
        return selected;
    }
}
