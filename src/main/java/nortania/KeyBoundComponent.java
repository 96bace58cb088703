package nortania;

import javax.swing.Action;

/**
 * A component that triggers an action; its tool tip shows the action's key stroke.
 */
public interface KeyBoundComponent {

	Action getKeyBinding();
}
