package nortania;

import java.util.ArrayList;
import java.util.List;

/**
 * Visitor that collects the items of a group and, in run, puts them back tidied: no separator at
 * the start or the end, none directly after another, and no empty sub menu.
 */
public final class PopulateEntry implements Openable, Runnable {
  private final MenuGroup group;
  private final List collected = new ArrayList();
  private boolean separatorPending;

  public PopulateEntry(MenuGroup group) {
    this.group = (MenuGroup) Preconditions.checkNotNull(group);
  }

  public final void openItem(EventSink eventSink) {
    if (eventSink instanceof SeparatorEntry) {
      separatorPending = !collected.isEmpty();
      return;
    }
    collect(eventSink);
  }

  public final void openAction(ActionId id) {
    collect(new ActionEntry(id));
  }

  public final void openMenu(MenuGroup menu) {
    if (menu.itemCount() > 0) {
      collect(new SubMenuItem(menu));
    }
  }

  public final void openPath(String filePath) {
    collect(new IdEntry(filePath));
  }

  private void collect(EventSink item) {
    if (separatorPending) {
      collected.add(new SeparatorEntry());
      separatorPending = false;
    }
    collected.add(item);
  }

  /**
   * Replaces the group's items with the collected ones.
   */
  public final void run() {
    List items = MenuGroup.getItems(group);
    items.clear();
    items.addAll(collected);
  }
}
