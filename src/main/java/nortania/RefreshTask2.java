/*
 * Runnable that flushes the given session's pending updates when run.
 */
package nortania;

final class RefreshTask2 implements Runnable {

    private Session session;

    RefreshTask2(Session session) {
        this.session = session;
    }

    public final void run() {
        Session.flushUpdates(session);
    }
}
