package nortania;

import javax.swing.Action;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

/**
 * Collects actions into a menu, e.g. a popup menu. build closes a group of actions: the next
 * action added starts a new group behind a separator.
 */
public final class ActionQueue {

    private final JMenu menu;
    private final boolean showIcons;
    private boolean groupClosed;

    /**
     * Without showIcons the menu items show only their names.
     */
    public ActionQueue(String name, boolean showIcons) {
        this.menu = new JMenu((String) Preconditions.checkNotNull(name));
        this.showIcons = showIcons;
    }

    public final void add(Action action) {
        Preconditions.checkNotNull(action);
        if (groupClosed) {
            menu.addSeparator();
            groupClosed = false;
        }
        final JMenuItem item = action instanceof CommandAction
            ? ButtonFactory.createMenuItem((CommandAction) action) : new JMenuItem(action);
        if (!showIcons) {
            item.setIcon(null);
        }
        menu.add(item);
    }

    /**
     * Ends the current group; an empty group adds no separator.
     */
    public final void build() {
        if (menu.getMenuComponentCount() > 0) {
            groupClosed = true;
        }
    }

    public final JMenu getMenu() {
        return menu;
    }

    public final JMenu getMenuHolder() {
        return menu;
    }
}
