package nortania;

import java.util.HashMap;
import java.util.Map;

import javax.swing.KeyStroke;

/**
 * The key strokes of the actions of one kind of window: the defined defaults, replaced by the
 * user's choices where there are any. Accepting an action gives it its current key stroke.
 */
public final class AcceleratorTarget {

	private final Map defaults;
	private final Map chosen = new HashMap();

	/**
	 * defaults maps each ActionId to its default KeyStroke; it is read on each use, not copied.
	 */
	public AcceleratorTarget(Map defaults) {
		this.defaults = (Map) Preconditions.checkNotNull(defaults);
	}

	/**
	 * The user's key stroke if one was chosen (null meaning none), else the default.
	 */
	public KeyStroke getKeyStroke(ActionId id) {
		Preconditions.checkNotNull(id);
		if (chosen.containsKey(id)) {
			return (KeyStroke) chosen.get(id);
		}
		return (KeyStroke) defaults.get(id);
	}

	/**
	 * Choosing the default key stroke removes the choice, so later changes of the default apply.
	 */
	public void setKeyStroke(ActionId id, KeyStroke keyStroke) {
		Preconditions.checkNotNull(id);
		if (KeyStrokes.same(keyStroke, defaults.get(id))) {
			chosen.remove(id);
		}
		else {
			chosen.put(id, keyStroke);
		}
	}

	/**
	 * Actions without an id are left as they are.
	 */
	public void accept(CommandAction action) {
		final ActionId id = action.getId();
		if (id == null) {
			return;
		}
		action.setKeyStroke(getKeyStroke(id));
	}
}
