package nortania;

import java.util.Map;

import javax.swing.Icon;
import javax.swing.KeyStroke;

/**
 * The actions of the directory compare window: define gives an action id its key stroke, name,
 * tool tip and icon; createGroup starts a menu or tool bar of them.
 */
public final class ActionManager extends ActionTable {

	public ActionManager() {
	}

	public final void define(ActionId id, KeyStroke keyStroke, String name, String description, Icon icon) {
		add(id, keyStroke, name, description, icon);
	}

	public final ActionGroupBuilder createGroup(String name) {
		return new ActionGroupBuilder(name);
	}

	/**
	 * The default key stroke of each action, in definition order.
	 */
	public final Map getActions() {
		return bindings();
	}
}
