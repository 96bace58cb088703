/*
 * Menu command named "Clear History" that removes the given merge entries from the sync history,
 * then rebuilds the popup from the updated history.
 */
package nortania;

import java.util.List;

final class ClearHistoryAction extends CommandAction {
  private final List entries;
  private final SyncHistory history;
  private ContextMenuBuilder model;

  public ClearHistoryAction(
    ContextMenuBuilder model, List entries, SyncHistory history
  ) {
    this.entries = entries;
    this.history = history;
    setName("Clear History");
    this.model = model;
  }

  public final void perform() {
    history.removeMergeEntries(entries);
    model.buildPopup(history, false);
  }
}
