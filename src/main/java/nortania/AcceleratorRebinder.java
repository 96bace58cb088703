package nortania;

import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

/**
 * Moves the menu item's accelerator binding to the character form of its key stroke, so keys
 * typed as characters (e.g. '+' on some layouts) also trigger the item. Runs after the look and
 * feel has installed the binding.
 */
final class AcceleratorRebinder implements Runnable {

	private final MenuItemActionBinder binder;
	private final JMenuItem menuItem;
	private final KeyStroke accelerator;
	private final KeyStroke charStroke;

	AcceleratorRebinder(MenuItemActionBinder binder, JMenuItem menuItem, KeyStroke accelerator, KeyStroke charStroke) {
		this.binder = binder;
		this.menuItem = menuItem;
		this.accelerator = accelerator;
		this.charStroke = charStroke;
	}

	public final void run() {
		// The accelerator may have changed meanwhile; only the stroke it was queued for is moved.
		if (menuItem.getAccelerator() != accelerator) {
			return;
		}
		MenuItemActionBinder.moveBindingFrom(binder, menuItem.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW), accelerator,
				charStroke);
	}
}
