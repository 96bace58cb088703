package nortania;

import java.lang.reflect.InvocationTargetException;

import javax.swing.SwingUtilities;

/**
 * Runs work on the Swing event dispatch thread and checks that code runs there. Work handed over
 * from another thread is waited for, so results and side effects are visible on return.
 */
public final class EdtUtils {

    private EdtUtils() {
    }

    public static void assertEdt() {
        if (!SwingUtilities.isEventDispatchThread()) {
            throw new IllegalStateException("Not on the event dispatch thread: " + Thread.currentThread().getName());
        }
    }

    /**
     * Runs the task now when called on the event thread, otherwise there, waiting for it. An
     * exception of the task is rethrown to the caller.
     */
    public static void runOnEdt(Runnable task) {
        Preconditions.checkNotNull(task);
        if (SwingUtilities.isEventDispatchThread()) {
            task.run();
            return;
        }
        try {
            SwingUtilities.invokeAndWait(task);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new DialogException(e);
        } catch (InvocationTargetException e) {
            final Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new DialogException(cause);
        }
    }

    /**
     * Computes the value on the event thread and returns it. A task that fails gives null (see
     * ResultTask).
     */
    public static Object runOnEdt(ValueProvider2 task) {
        final ResultTask resultTask = new ResultTask((ValueProvider2) Preconditions.checkNotNull(task));
        runOnEdt(resultTask);
        return resultTask.getResult();
    }

    public static void invokeAndWait(Runnable task) {
        runOnEdt(task);
    }

    /**
     * Hands the object to the event thread and returns what comes back: the value of a
     * ValueProvider2, the task itself after a Runnable has run there, or any other object as it
     * is.
     */
    public static Object waitOn(Object task) {
        Preconditions.checkNotNull(task);
        if (task instanceof ValueProvider2) {
            return runOnEdt((ValueProvider2) task);
        }
        if (task instanceof Runnable) {
            runOnEdt((Runnable) task);
        }
        return task;
    }

    /**
     * An interrupt ends the sleep early and stays set on the thread.
     */
    public static void sleepSeconds(double seconds) {
        try {
            Thread.sleep((long) (seconds * 1000.0));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
