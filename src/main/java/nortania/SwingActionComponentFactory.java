/*
 * Builds the Swing components for a command action, and binds each new component to the action
 * before returning it. Plain and tool bar buttons are a private JButton subclass, and menu buttons
 * a JToggleButton subclass; each keeps the action and returns it from getKeyBinding. Menu items
 * and check menu items are plain Swing items bound through MenuItemActionBinder.
 */
package nortania;

import java.awt.Insets;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenuItem;
import javax.swing.JToggleButton;

/**
 * Creates plain Swing components bound to the action. Buttons report the action to the tool tip
 * UI, so their tool tips show its key stroke.
 */
final class SwingActionComponentFactory implements ActionComponentFactory {

	public final JButton createButton(CommandAction action) {
		final JButton button = new BoundButton(action);
		new ComponentActionBinder(button).bindAction(action);
		return button;
	}

	public final AbstractButton createToolBarButton(CommandAction action) {
		final JButton button = new BoundButton(action);
		// The Swing "hideActionText" client property makes the button show the action's icon
		// without its name. A non-focusable button leaves the keyboard focus where it was when it
		// is clicked.
		button.putClientProperty("hideActionText", Boolean.TRUE);
		button.setFocusable(false);
		button.setMargin(new Insets(2, 2, 2, 2));
		new ComponentActionBinder(button).bindAction(action);
		return button;
	}

	public final AbstractButton createMenuButton(CommandAction action) {
		final JToggleButton button = new BoundToggleButton(action);
		new ComponentActionBinder(button).bindAction(action);
		return button;
	}

	public final JMenuItem createMenuItem(CommandAction action) {
		final JMenuItem item = new JMenuItem();
		new MenuItemActionBinder(item).bindAction(action);
		return item;
	}

	public final JMenuItem createCheckMenuItem(CommandAction action) {
		final JMenuItem item = new JCheckBoxMenuItem();
		new MenuItemActionBinder(item).bindAction(action);
		return item;
	}

	private static final class BoundButton extends JButton implements KeyBoundComponent {
		private final Action action;

		BoundButton(Action action) {
			this.action = action;
		}

		public final Action getKeyBinding() {
			return action;
		}
	}

	private static final class BoundToggleButton extends JToggleButton implements KeyBoundComponent {
		private final Action action;

		BoundToggleButton(Action action) {
			this.action = action;
		}

		public final Action getKeyBinding() {
			return action;
		}
	}
}
