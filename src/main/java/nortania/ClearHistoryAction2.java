/*
 * Command labelled "Clear History" that removes the given compare entries from a SyncHistory and
 * then shows that history in a viewer.
 */
package nortania;

import java.util.List;

final class ClearHistoryAction2 extends CommandAction {

    private final List items;
    private final SyncHistory history;
    private HistoryViewer viewer;

    public ClearHistoryAction2(HistoryViewer viewer, List items, SyncHistory history) {
        this.items = items;
        this.history = history;
        setName("Clear History");
        this.viewer = viewer;
    }

    public final void perform() {
        history.removeCompareEntries(items);
        // Runs after the removal, so the viewer is redrawn from the history without the cleared
        // entries.
        viewer.show(history, false);
    }
}
