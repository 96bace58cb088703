/*
 * Each call starts a new daemon TaskThread with the given error handler, so that thread does not
 * keep the JVM running.
 */
package nortania;

final class ThreadStarter implements Callback {
    ThreadStarter(ManagedWindow window) {
    }

    public final void accept(ErrorHandler errorHandler) {
        Thread task = new TaskThread(this, errorHandler);
        task.setDaemon(true);
        task.start();
    }
}
