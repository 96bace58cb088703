package nortania;

/**
 * Gives an action the properties defined for its id.
 */
public interface ActionModel {

	/**
	 * Sets the id on the action and copies the defined name, tool tip, icon and key stroke to it.
	 */
	void bind(CommandAction action, ActionId id);
}
