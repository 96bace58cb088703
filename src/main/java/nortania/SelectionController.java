/*
 * Connects one SelectionList at a time to an AbstractRowModel, listening for changes and pushing
 * the list's items into the host. Every change ends in notifyChanged, whether it is a new list or
 * a notification through the static entry points. notifyChanged updates the host on the event
 * dispatch thread.
 */
package nortania;

import java.util.Collections;

import javax.swing.SwingUtilities;

/**
 * Manages the <code>SelectionList</code> behind an <code>AbstractRowModel</code>.
 */
public final class SelectionController implements SelectionModel {

    private final AbstractRowModel host;
    private final CompletionListener listener;
    private SelectionList selection;

    public SelectionController(AbstractRowModel host) {
        Checks.checkNotNull(host);

        this.host = host;
        this.listener = new OwnerAction(this);
    }

    public final AbstractRowModel getHost() {
        return host;
    }

    public final SelectionList getSelection() {
        return selection;
    }

    /**
     * Setting the same list again does nothing. Otherwise the listener moves from the old list to
     * the new one, and a null list clears the host to an empty list.
     */
    public final void setSelection(SelectionList selection) {
        if (this.selection == selection) {
            return;
        }
        if (this.selection != null) {
            this.selection.removeListener(listener);
            this.selection = null;
        }
        if (selection != null) {
            selection.addListener(listener);
            this.selection = selection;
        }
        notifyChanged();
    }

    public final ActionKeys getHostModel() {
        return host.getKeys();
    }

    private void notifyChanged() {
        // Off the event thread, this waits while a BackgroundRunner runs there; on it, the host is
        // updated directly.
        if (!SwingUtilities.isEventDispatchThread()) {
            EdtUtils.invokeAndWait(new BackgroundRunner(this));
        } else {
            host.setItems(selection != null ? selection : Collections.EMPTY_LIST);
        }
    }

    // Entry points for the listener and the runnable to refresh the host.
    static void notifyChanged(SelectionController controller) {
        controller.notifyChanged();
    }

    static void refresh(SelectionController controller) {
        controller.notifyChanged();
    }
}
