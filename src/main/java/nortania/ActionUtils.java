package nortania;

import javax.swing.Action;
import javax.swing.KeyStroke;

/**
 * Derives the key binding of an action.
 */
public final class ActionUtils {

	private ActionUtils() {
	}

	public static KeyStroke getKeyStroke(Action action) {
		return ActionProperties.getKeyStroke(action);
	}

	/**
	 * The key under which the action goes into an action map: its id if it has one, else its name.
	 */
	public static Object getActionKey(Action action) {
		final Object id = action.getValue("ID");
		if (id != null) {
			return id.toString();
		}
		return ActionProperties.getName(action);
	}
}
