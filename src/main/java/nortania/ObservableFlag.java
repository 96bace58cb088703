package nortania;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Stores a state that can be observed. Can be observed, for example,
 * by listening to state changes when it is selected or deselected.
 * 
 */
public final class ObservableFlag {
    private final List listeners = new ArrayList();
    private boolean state;

    public ObservableFlag() {
        // Empty.
    }

    public ObservableFlag(boolean state) {
        this.state = state;
    }

    public boolean getState() {
        return state;
    }

    public void setState(boolean state) {
        // Setting the current state again notifies no one.
        if (this.state == state) {
            return;
        }

        this.state = state;
        // Listeners run in the order they were added, after the field has been updated, so
        // getState returns the new value. Adding a listener from within stateChanged would break
        // the iteration.
        for (final Iterator iterator = listeners.iterator();
                iterator.hasNext();) {
            final StateListener o = (StateListener) iterator.next();
            o.stateChanged();
        }
    }

    public void addListener(StateListener listener) {
        // Adding the same listener twice makes it run twice per change.
        listeners.add(listener);
    }
}
