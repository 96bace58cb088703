package nortania;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Guard of an ObservableList: firing tells the list's completion listeners, then its owner.
 */
final class ObservableListGuard extends ListGuard {

    private final ObservableList list;

    ObservableListGuard(ObservableList list) {
        this.list = list;
    }

    /**
     * Works on a copy, so listeners may add or remove listeners while being told.
     */
    protected final void fire() {
        final Iterator it = new ArrayList(ObservableList.getListeners(list)).iterator();
        while (it.hasNext()) {
            ((CompletionListener) it.next()).onComplete();
        }
        ObservableList.notifyOwner(list, list.getOwner());
    }
}
