/*
 * Turns KeyStroke objects into display text, and turns unmodified space, digit and letter strokes
 * into character strokes. describeKeyStroke combines extended modifier masks with the key's name
 * from KeyEvent's VK_ constants, which initKeyNames gathers once by reflection into a static map.
 * describeKeyStrokePlatform uses the older modifier masks, with symbols instead of words when
 * OsCheck reports a Mac.
 */
package nortania;

import java.awt.event.KeyEvent;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

import javax.swing.KeyStroke;

public final class KeyStrokes2 {

	/**
	 * Maps a key code to its constant name without the "VK_" prefix; initKeyNames fills it on the
	 * first describeKeyStroke call.
	 */
	private static final Map cache = new HashMap();

	/**
	 * Holds the KeyEvent class object once initKeyNames has looked it up.
	 */
	private static Class keyClass;

	/**
	 * Formats the given <code>keyStroke</code> as string.
	 *
	 * @param keyStroke The key stroke to format.
	 *
	 * @return The formatted key stroke.
	 */
	public static String describeKeyStroke(KeyStroke keyStroke) {
		if (keyStroke == null) {
			return null;
		}

		StringBuffer result = new StringBuffer();

		int modifiers = keyStroke.getModifiers();
		// The order is shift, ctrl, meta, alt, altGraph, each followed by a space, so Ctrl+Shift+S
		// gives "shift ctrl S".
		if ((modifiers & KeyEvent.SHIFT_DOWN_MASK) != 0) {
			result.append("shift ");
		}
		if ((modifiers & KeyEvent.CTRL_DOWN_MASK) != 0) {
			result.append("ctrl ");
		}
		if ((modifiers & KeyEvent.META_DOWN_MASK) != 0) {
			result.append("meta ");
		}
		if ((modifiers & KeyEvent.ALT_DOWN_MASK) != 0) {
			result.append("alt ");
		}
		if ((modifiers & KeyEvent.ALT_GRAPH_DOWN_MASK) != 0) {
			result.append("altGraph ");
		}

		int keyCode = keyStroke.getKeyCode();
		if (cache.isEmpty()) {
			initKeyNames();
		}
		result.append((String) cache.get(new Integer(keyCode)));

		return result.toString();
	}

	/**
	 * Formats the given <code>keyStroke</code> as string, with platform-aware
	 * modifier symbols.
	 *
	 * @param keyStroke The key stroke to format.
	 *
	 * @return The formatted key stroke.
	 */
	public static String describeKeyStrokePlatform(KeyStroke keyStroke) {
		if (keyStroke == null) {
			return null;
		}

		boolean isMac = OsCheck.isMac();

		StringBuffer result = new StringBuffer();

		int modifiers = keyStroke.getModifiers();
		// Prefixes follow the order Ctrl, Alt, AltGr, Shift, Meta, so Ctrl+Shift+S gives
		// "Ctrl+Shift+S" off the Mac.
		if ((modifiers & KeyEvent.CTRL_MASK) != 0) {
			result.append(isMac ? "⌃" : "Ctrl+");
		}
		if ((modifiers & KeyEvent.ALT_MASK) != 0) {
			result.append(isMac ? "⌥" : "Alt+");
		}
		if ((modifiers & KeyEvent.ALT_GRAPH_MASK) != 0) {
			result.append("AltGr+");
		}
		if ((modifiers & KeyEvent.SHIFT_MASK) != 0) {
			result.append(isMac ? "⇧" : "Shift+");
		}
		if ((modifiers & KeyEvent.META_MASK) != 0) {
			result.append(isMac ? "⌘" : "Cmd+");
		}

		int keyCode = keyStroke.getKeyCode();
		char keyChar = keyStroke.getKeyChar();
		// Off the Mac, the key text is used unless the key code is 0, in which case the typed
		// character is used; VK_UNDEFINED is also 0, so the Mac branch does the same.
		if (!isMac) {
			if (keyCode != 0) {
				result.append(KeyEvent.getKeyText(keyCode));
			} else {
				result.append(keyChar);
			}
		} else {
			switch (keyCode) {
					case KeyEvent.VK_BACK_SPACE:
						result.append('⌫');
						break;
					case KeyEvent.VK_RIGHT:
						result.append('→');
						break;
					case KeyEvent.VK_DOWN:
						result.append('↓');
						break;
					case KeyEvent.VK_LEFT:
						result.append('←');
						break;
					case KeyEvent.VK_UP:
						result.append('↑');
						break;
					case KeyEvent.VK_ENTER:
						result.append('↩');
						break;
					case KeyEvent.VK_DELETE:
						result.append('⌦');
						break;
					case 0x209:
						result.append('+');
						break;
					case KeyEvent.VK_MINUS:
						result.append('-');
						break;
					case KeyEvent.VK_UNDEFINED:
						result.append(keyChar);
						break;
					default:
						result.append(KeyEvent.getKeyText(keyCode));
						break;
			}
		}

		return result.toString();
	}

	/**
	 * Only unmodified space, digit and A–Z strokes change: VK_A (65) becomes a typed 'a'. Null and
	 * all other strokes are returned unchanged.
	 */
	public static KeyStroke toCharStroke(KeyStroke stroke) {
		if (stroke != null && stroke.getModifiers() == 0) {
			int keyCode = stroke.getKeyCode();
			if ((keyCode == KeyEvent.VK_SPACE || IndexChecks.inRange(KeyEvent.VK_0, keyCode, KeyEvent.VK_9) || IndexChecks.inRange(KeyEvent.VK_A, keyCode, KeyEvent.VK_Z))) {
				return KeyStroke.getKeyStroke(Character.toLowerCase((char) keyCode));
			}
		}
		return stroke;
	}

	/**
	 * Only fields that are exactly public static final, of type int and named VK_* are taken.
	 * getInt ignores its object argument for static fields. A field that throws
	 * IllegalAccessException is left out.
	 */
	private static void initKeyNames() {
		Class keyEventClass = keyClass;
		if (keyEventClass == null) {
			// Gets the KeyEvent class object from the component type of an empty KeyEvent array.
			keyEventClass = new KeyEvent[0].getClass().getComponentType();
			keyClass = keyEventClass;
		}
		Field[] fields = keyEventClass.getDeclaredFields();
		for (int i = 0; i < fields.length; i++) {
			Field field = fields[i];
			try {
				if (field.getModifiers() == (Modifier.PUBLIC | Modifier.FINAL | Modifier.STATIC) && field.getType() == Integer.TYPE && field.getName().startsWith("VK_")) {
					int keyCode = field.getInt(keyEventClass);
					String keyName = field.getName().substring(3);
					cache.put(new Integer(keyCode), keyName);
				}
			} catch (IllegalAccessException e) {
			}
		}
	}

}
