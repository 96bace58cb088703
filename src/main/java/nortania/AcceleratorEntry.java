package nortania;

import java.util.Map;

import javax.swing.KeyStroke;

/**
 * One action of a window in the accelerators page: its current key stroke, which the user edits,
 * and the default key strokes of the window. apply hands the edited key stroke to the window's
 * accelerators.
 */
final class AcceleratorEntry {
	private final ActionInfo action;
	private final String menuName;
	private final Map defaults;
	private final AcceleratorTarget target;
	private KeyStroke currentStroke;

	AcceleratorEntry(ActionId key, String name, String menuName, Map defaults, AcceleratorTarget target) {
		this.action = new ActionInfo((ActionId) Preconditions.checkNotNull(key), name);
		this.menuName = menuName;
		this.defaults = (Map) Preconditions.checkNotNull(defaults);
		this.target = (AcceleratorTarget) Preconditions.checkNotNull(target);
		this.currentStroke = target.getKeyStroke(key);
	}

	public final ActionInfo getAction() {
		return action;
	}

	public final ActionId getKey() {
		return action.getId();
	}

	/**
	 * The name of the menu that holds the action, or null for an action outside the menus.
	 */
	public final String getMenuName() {
		return menuName;
	}

	/**
	 * The default key stroke of each action of the window.
	 */
	public final Map getDefaults() {
		return defaults;
	}

	public final KeyStroke getCurrentStroke() {
		return currentStroke;
	}

	public final void setCurrentStroke(KeyStroke keyStroke) {
		currentStroke = keyStroke;
	}

	public final void apply() {
		target.setKeyStroke(getKey(), currentStroke);
	}

	/**
	 * The id and name of the action.
	 */
	static final class ActionInfo {
		private final ActionId id;
		private final String name;

		ActionInfo(ActionId id, String name) {
			this.id = id;
			this.name = name;
		}

		public final ActionId getId() {
			return id;
		}

		/**
		 * The defined name, or the id for an action without a name.
		 */
		public final String getName() {
			return name != null ? name : id.toString();
		}
	}
}
