/*
 * Runnable that hides a dialog window and then releases it with dispose.
 */
package nortania;

final class DisposeWindowTask implements Runnable {
    private DialogWindow target;

    DisposeWindowTask(DialogWindow target) {
        this.target = target;
    }

    public final void run() {
        this.target.setVisible(false);
        this.target.dispose();
    }
}
