/*
 * Runnable that calls refresh on the given DialogWindow each time it runs.
 */
package nortania;

final class WindowRefreshTask implements Runnable {
    private DialogWindow window;

    WindowRefreshTask(DialogWindow window) {
        this.window = window;
    }

    public final void run() {
        this.window.refresh();
    }
}
