/*
 * Runnable that calls flush on the given DialogContent when run.
 */
package nortania;

final class QueueFlushTask implements Runnable {
    private DialogContent queue;

    QueueFlushTask(DialogWindow owner,DialogContent queue) {
        this.queue = queue;
    }

    public final void run() {
        this.queue.flush();
    }
}
