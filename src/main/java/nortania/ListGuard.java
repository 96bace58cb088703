package nortania;

/**
 * Batches change notifications of a list. While the guard is open (or locked), changes are only
 * remembered; closing the outermost level fires once if anything changed. Outside a batch every
 * change fires at once.
 */
public abstract class ListGuard {

    private int depth;
    private boolean changed;

    protected ListGuard() {
    }

    /**
     * Sends the notification.
     */
    protected abstract void fire();

    public final void open() {
        depth++;
    }

    public final void close() {
        Preconditions.checkState(depth > 0, "guard is not open");
        depth--;
        if (depth == 0 && changed) {
            changed = false;
            fire();
        }
    }

    public final void lock() {
        open();
    }

    public final void unlock() {
        close();
    }

    /**
     * Reports one change.
     */
    public final void tryOpen() {
        if (depth > 0) {
            changed = true;
        } else {
            fire();
        }
    }
}
