/*
 * Command that finds every FileTriple reporting obsolete in the entries list and removes them from
 * the model in one call.
 */
package nortania;

import java.util.ArrayList;
import java.util.List;

/**
 * Removes all obsolete entries at once.
 */
final class RemoveObsoleteAction extends CommandAction {

  private final List entries;
  private final MenuModel model;
  private ContextMenuBuilder builder;

  /**
   * Constructs an action for the given merge entries model.
   */
  public RemoveObsoleteAction(ContextMenuBuilder builder,
                              List entries,
                              MenuModel model) {
    this.entries = entries;
    this.model = model;
    setName("Remove Obsolete Entries");
    this.builder = builder;
  }

  @Override
  public final void perform() {
    // Matches are collected first and removed after the loop, so this method never changes the
    // list while iterating it.
    final List<FileTriple> toRemove = new ArrayList<FileTriple>();
    for (FileTriple me : (List<FileTriple>) entries) {
      if (me.isObsolete()) {
        toRemove.add(me);
      }
    }
    model.removeMergeEntries(toRemove);
    // The popup is rebuilt afterwards so it reflects the removed entries.
    builder.buildPopup(model, false);
  }
}
