/*
 * Runnable that calls notifyChanged on each Changeable the owning SyncModel lists, in list order.
 */
package nortania;

import java.util.List;

final class TaskRunner implements Runnable {
    TaskRunner(SyncModel owner) {
        this.owner = owner;
    }

    public final void run() {
        for (Changeable changeable : (List<Changeable>) SyncModel.getChangeables(this.owner)) {
            changeable.notifyChanged();
        }
    }

    private SyncModel owner;
}
