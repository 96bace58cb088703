package nortania;

/**
 * Visitor that tidies the sub menus of a group before the group itself is tidied.
 */
public final class ClearEntry implements Openable {
  private final MenuGroup group;

  public ClearEntry(MenuGroup group) {
    this.group = (MenuGroup) Preconditions.checkNotNull(group);
  }

  public final void openItem(EventSink eventSink) {
  }

  public final void openAction(ActionId id) {
  }

  public final void openMenu(MenuGroup menu) {
    if (menu != group) {
      menu.populate();
    }
  }

  public final void openPath(String filePath) {
  }
}
