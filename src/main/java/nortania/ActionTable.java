package nortania;

import java.util.Map;

import javax.swing.Icon;
import javax.swing.KeyStroke;

/**
 * The actions of a kind of window, as an ActionRegistry with shorter calls: add defines an action
 * without message arguments, group starts a menu, bindings lists the default key strokes.
 */
public class ActionTable extends ActionRegistry {

	public ActionTable() {
	}

	public final void add(ActionId id, KeyStroke keyStroke, String name, String description, Icon icon) {
		register(id, keyStroke, name, description, icon, new Object[0]);
	}

	public final MenuBuilder group(String name) {
		return createMenu(name);
	}

	/**
	 * The default key stroke of each action, in definition order.
	 */
	public final Map bindings() {
		return getKeyStrokes();
	}
}
