package nortania;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.swing.Action;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.KeyStroke;

/**
 * Menu bar definition of a kind of window: its menus in order. It is built once, completed, and
 * then turned into a menu bar for each window with that window's actions. The static methods read
 * the properties an action shows in a menu.
 */
public final class ActionBinding2 {

	private final String name;
	private final List menus = new ArrayList();
	private boolean complete;

	public ActionBinding2(String name) {
		this.name = (String) Preconditions.checkNotNull(name);
	}

	/**
	 * Menus can be added only until the definition is completed.
	 */
	public void addMenu(MenuGroup menu) {
		Preconditions.checkNotNull(menu);
		Preconditions.checkState(!complete, "menu bar definition '" + name + "' is already complete");
		menus.add(menu);
	}

	public void addGroup(MenuGroup menu) {
		addMenu(menu);
	}

	public void complete() {
		Preconditions.checkState(!complete, "");
		complete = true;
	}

	public void finish() {
		complete();
	}

	/**
	 * The menus in order; read-only.
	 */
	public List getMenus() {
		return Collections.unmodifiableList(menus);
	}

	/**
	 * A new menu bar on every call. Menus without any registered action are left out.
	 */
	public JMenuBar createMenuBar(ActionRegistry2 actions, ActionOptions options) {
		Preconditions.checkNotNull(actions);
		Preconditions.checkState(complete, "");
		final JMenuBar menuBar = new JMenuBar();
		for (final Iterator it = menus.iterator(); it.hasNext();) {
			final JMenu menu = ((MenuGroup) it.next()).createMenu(actions, options);
			if (menu != null) {
				menuBar.add(menu);
			}
		}
		return menuBar;
	}

	public JMenuBar create(ActionRegistry2 actions, ActionOptions options) {
		return createMenuBar(actions, options);
	}

	public static String getName(Action action) {
		return ActionProperties.getName(action);
	}

	public static String getDescription(Action action) {
		return ActionProperties.getShortDescription(action);
	}

	public static KeyStroke getAccelerator(Action action) {
		return ActionProperties.getKeyStroke(action);
	}

	/**
	 * The key stroke of the action, or null when there is no action.
	 */
	public static KeyStroke toKeyStroke(Action action) {
		return action != null ? ActionProperties.getKeyStroke(action) : null;
	}
}
