package nortania;

/**
 * Runs submitted tasks one after another on its own low-priority worker thread, which is started
 * with the first task.
 */
public final class EventSource {

    private final String name;
    private final WorkQueue queue = new WorkQueue();
    private WorkerThread worker;

    public EventSource(String name) {
        this.name = (String) Preconditions.checkNotNull(name);
    }

    /**
     * Checks that a source is given and returns it for submitting.
     */
    public static EventSource unwrap(EventSource source) {
        return (EventSource) Preconditions.checkNotNull(source);
    }

    public final synchronized void submit(Runnable task) {
        queue.add(task);
        if (worker == null) {
            worker = new WorkerThread(name, queue, null);
            worker.setDaemon(true);
            worker.start();
        }
    }
}
