package nortania;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The actions of each window whose accelerators can be changed, in the order of their menus.
 */
public final class EntryRegistry {
	/**
	 * The windows in the order AcceleratorSettings.buildMap registers them.
	 */
	private static final String[] WINDOW_NAMES = { "File Compare", "File Merge", "Directory Compare" };

	private final List groupNames = new ArrayList();
	private final List groups = new ArrayList();

	public EntryRegistry() {
	}

	/**
	 * Adds the actions of a window: first those of the menus, then the other actions that have a
	 * default key stroke. Actions the registry does not define are left out.
	 */
	public final void register(AcceleratorTarget target, ActionBinding2 menu, ActionRegistry actions, Map keyBindings) {
		Preconditions.checkNotNull(target);
		Preconditions.checkNotNull(menu);
		Preconditions.checkNotNull(actions);
		Preconditions.checkNotNull(keyBindings);
		final Map menuNames = new LinkedHashMap();
		for (Iterator it = menu.getMenus().iterator(); it.hasNext();) {
			final MenuGroup group = (MenuGroup) it.next();
			group.acceptVisitor(new MenuCollector(group.getName(), menuNames));
		}
		for (Iterator it = keyBindings.keySet().iterator(); it.hasNext();) {
			final Object id = it.next();
			if (!menuNames.containsKey(id)) {
				menuNames.put(id, null);
			}
		}
		final List entries = new ArrayList();
		for (Iterator it = menuNames.entrySet().iterator(); it.hasNext();) {
			final Map.Entry item = (Map.Entry) it.next();
			final ActionId id = (ActionId) item.getKey();
			final String name = actions.getName(id);
			if (name != null) {
				entries.add(new AcceleratorEntry(id, name, (String) item.getValue(), keyBindings, target));
			}
		}
		final int index = groups.size();
		groupNames.add(index < WINDOW_NAMES.length ? WINDOW_NAMES[index] : "Window " + (index + 1));
		groups.add(Collections.unmodifiableList(entries));
	}

	public final int getGroupCount() {
		return groups.size();
	}

	public final String getGroupName(int index) {
		return (String) groupNames.get(index);
	}

	/**
	 * The entries of one window, read-only.
	 */
	public final List getEntries(int index) {
		return (List) groups.get(index);
	}

	/**
	 * Collects the actions of a menu and its submenus with the name of the top-level menu.
	 */
	private static final class MenuCollector implements Openable {
		private final String menuName;
		private final Map menuNames;

		MenuCollector(String menuName, Map menuNames) {
			this.menuName = menuName;
			this.menuNames = menuNames;
		}

		public final void openItem(EventSink eventSink) {
			// Separators and labels hold no action.
		}

		public final void openAction(ActionId id) {
			if (!menuNames.containsKey(id)) {
				menuNames.put(id, menuName);
			}
		}

		public final void openMenu(MenuGroup menu) {
			menu.acceptVisitor(this);
		}

		public final void openPath(String filePath) {
			// Paths of recent files are no actions.
		}
	}
}
