package nortania;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

/**
 * Fills a Swing menu from a menu definition. Actions the window has not registered are left out,
 * separators appear only between items, never first, last or twice in a row, and labels are
 * placeholders for items the window supplies, such as its window list.
 */
final class MenuPopulator implements Openable {

	private final MenuGroup group;
	private final JMenu menu;
	private final ActionRegistry2 registry;
	private final ButtonBuilder manager;
	private final ActionOptions options;
	private boolean separatorPending;

	MenuPopulator(MenuGroup group, JMenu menu, ActionRegistry2 registry, ButtonBuilder manager, ActionOptions options) {
		this.group = group;
		this.menu = menu;
		this.registry = registry;
		this.manager = manager;
		this.options = options;
	}

	/**
	 * A separator, or a label naming a placeholder that the window's options fill.
	 */
	public final void openItem(EventSink item) {
		if (item instanceof LabelEntry) {
			openPath(((LabelEntry) item).getLabel());
		}
		else if (item instanceof SeparatorEntry) {
			separatorPending = menu.getItemCount() > 0;
		}
	}

	public final void openAction(ActionId id) {
		final CommandAction action = registry.getAction(id);
		if (action == null) {
			return;
		}
		final JMenuItem item = action.isSelectable() ? ButtonFactory.createCheckMenuItem(action)
				: ButtonFactory.createMenuItem(action);
		addItem(item);
	}

	public final void openMenu(MenuGroup subMenu) {
		final JMenu sub = subMenu.createMenu(registry, options);
		if (sub != null) {
			addItem(sub);
		}
	}

	/**
	 * A placeholder: the window's options add its items.
	 */
	public final void openPath(String name) {
		if (options == null) {
			return;
		}
		final boolean wasPending = separatorPending;
		final int count = menu.getItemCount();
		if (wasPending) {
			menu.addSeparator();
		}
		if (options.addPlaceholderItems(name, menu)) {
			separatorPending = false;
		}
		else if (wasPending) {
			menu.remove(count);
		}
	}

	private void addItem(JMenuItem item) {
		if (separatorPending) {
			menu.addSeparator();
			separatorPending = false;
		}
		menu.add(item);
		manager.add(item);
	}

	public final String toString() {
		return "populator of " + group.getName();
	}
}
