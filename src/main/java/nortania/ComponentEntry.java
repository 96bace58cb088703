package nortania;

import javax.swing.JLabel;

/**
 * Visitor that hands a component for each item of a group to a sink: a button for each
 * registered action, a label for each label item and a separator for each separator. Sub menus
 * are flattened into the same sink.
 */
public final class ComponentEntry implements Openable {
  private final MenuGroup group;
  private final ComponentSink sink;
  private final ActionRegistry2 registry;

  public ComponentEntry(MenuGroup group, ComponentSink sink, ActionRegistry2 registry) {
    this.group = (MenuGroup) Preconditions.checkNotNull(group);
    this.sink = (ComponentSink) Preconditions.checkNotNull(sink);
    this.registry = (ActionRegistry2) Preconditions.checkNotNull(registry);
  }

  public final void openItem(EventSink eventSink) {
    if (eventSink instanceof SeparatorEntry) {
      sink.addSeparator();
    } else if (eventSink instanceof LabelEntry) {
      sink.add(new JLabel(((LabelEntry) eventSink).getLabel()));
    }
  }

  /**
   * Actions that are not registered are left out.
   */
  public final void openAction(ActionId id) {
    CommandAction action = registry.getAction(id);
    if (action != null) {
      sink.add(action.isSelectable() ? ButtonFactory.createToggle(action) : ButtonFactory.createButton(action));
    }
  }

  public final void openMenu(MenuGroup menu) {
    if (menu != group) {
      menu.addComponent(sink, registry);
    }
  }

  /**
   * A path item has no component.
   */
  public final void openPath(String filePath) {
  }
}
