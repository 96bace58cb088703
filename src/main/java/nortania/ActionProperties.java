/*
 * Reads and writes Swing action properties by key, casting each stored value to its expected type;
 * the two boolean flags count as set only when the stored value equals Boolean.TRUE.
 */
package nortania;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.KeyStroke;

/**
 * Typed access to the values an action stores under its keys.
 */
public final class ActionProperties {

	static final String SELECTABLE = "Selectable";
	static final String SELECTED = "Selected";

	private ActionProperties() {
	}

	/**
	 * An absent value, or any value other than Boolean.TRUE, yields false instead of throwing.
	 */
	public static boolean isSelectable(Action action) {
		return Boolean.TRUE.equals(action.getValue(SELECTABLE));
	}

	public static boolean isSelected(Action action) {
		return Boolean.TRUE.equals(action.getValue(SELECTED));
	}

	public static String getName(Action action) {
		return (String) action.getValue(Action.NAME);
	}

	public static String getShortDescription(Action action) {
		return (String) action.getValue(Action.SHORT_DESCRIPTION);
	}

	public static Icon getSmallIcon(Action action) {
		return (Icon) action.getValue(Action.SMALL_ICON);
	}

	/**
	 * This getter and setKeyStroke share the accelerator key, so a stroke set there is the one
	 * read back here.
	 */
	public static KeyStroke getKeyStroke(Action action) {
		return (KeyStroke) action.getValue(Action.ACCELERATOR_KEY);
	}

	public static void setKeyStroke(Action action, KeyStroke keyStroke) {
		action.putValue(Action.ACCELERATOR_KEY, keyStroke);
	}
}
