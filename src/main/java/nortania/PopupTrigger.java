package nortania;

import java.awt.Component;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

/**
 * Tells whether an input event should open a component's context menu: the platform's popup
 * mouse gesture, or the context-menu key or Shift+F10 on the keyboard.
 */
public final class PopupTrigger {

	private PopupTrigger() {
	}

	public static boolean isPopupTrigger(Component component, MouseEvent event) {
		return component.isEnabled() && event.isPopupTrigger();
	}

	public static boolean isPopupTrigger(Component component, KeyEvent event) {
		if (!component.isEnabled() || event.getID() != KeyEvent.KEY_PRESSED) {
			return false;
		}
		final int modifiers = event.getModifiers() & (InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK
				| InputEvent.ALT_MASK | InputEvent.META_MASK);
		if (event.getKeyCode() == KeyEvent.VK_CONTEXT_MENU) {
			return modifiers == 0;
		}
		return event.getKeyCode() == KeyEvent.VK_F10 && modifiers == InputEvent.SHIFT_MASK;
	}
}
