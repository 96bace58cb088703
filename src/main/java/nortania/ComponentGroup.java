package nortania;

import java.util.Collection;

/**
 * Components that together form one focus group of a window, e.g. the file table and its panel.
 * The focusable ones take the focus; all of them count for the enabled state of the group. As
 * the event telling that a group became active, the source is the group's name.
 */
public abstract class ComponentGroup extends ValueEvent {

	protected ComponentGroup(String name) {
		super(Preconditions.checkNotNull(name));
	}

	/**
	 * All components of the group, the focusable ones included.
	 */
	public abstract Collection getComponents();

	/**
	 * The components of the group that take the focus.
	 */
	public abstract Collection getFocusables();

	public String toString() {
		return String.valueOf(getSource());
	}
}
