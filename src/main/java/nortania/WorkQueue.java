package nortania;

import java.util.LinkedList;

/**
 * Queue of work for a WorkerThread. next blocks until a task is available; after close it returns
 * the remaining tasks and then null.
 */
public final class WorkQueue {

    private final LinkedList tasks = new LinkedList();
    private boolean closed;
    private int running;

    public WorkQueue() {
    }

    public final synchronized void add(Runnable task) {
        Preconditions.checkNotNull(task);
        Preconditions.checkState(!closed, "queue is closed");
        tasks.addLast(task);
        notifyAll();
    }

    /**
     * Returns null once the queue is closed and empty, or when the waiting thread is interrupted.
     */
    public final synchronized Runnable next() {
        while (tasks.isEmpty() && !closed) {
            try {
                wait();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return null;
            }
        }
        if (tasks.isEmpty()) {
            return null;
        }
        running++;
        return (Runnable) tasks.removeFirst();
    }

    public final synchronized void taskFinished() {
        Preconditions.checkState(running > 0, "no task running");
        running--;
        notifyAll();
    }

    public final synchronized void close() {
        closed = true;
        notifyAll();
    }
}
