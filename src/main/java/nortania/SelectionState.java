package nortania;

/**
 * A selected flag that may be set from any thread: trigger sets it, clear resets it.
 */
public final class SelectionState implements Selectable, Header {

    private volatile boolean selected;

    public SelectionState() {
    }

    public final boolean isSelected() {
        return selected;
    }

    public final void setSelected(boolean flag) {
        selected = flag;
    }

    public final void trigger() {
        selected = true;
    }

    public final void clear() {
        selected = false;
    }
}
