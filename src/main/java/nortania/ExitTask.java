/*
 * Runnable that ends the whole JVM with exit status zero when run.
 */
package nortania;

final class ExitTask implements Runnable {
    ExitTask(WindowGroup group) {
    }

    public final void run() {
        System.exit(0);
    }
}
