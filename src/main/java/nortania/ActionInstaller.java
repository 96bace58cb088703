package nortania;

import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.KeyStroke;

/**
 * Makes an action the default action of a table: a double click on a row and F2 perform it.
 */
final class ActionInstaller {
	private static final KeyStroke EDIT_KEY_STROKE = KeyStroke.getKeyStroke(KeyEvent.VK_F2, 0);

	private ActionInstaller() {
	}

	public static void install(ComparisonTable table, CommandAction action) {
		Preconditions.checkNotNull(table);
		Preconditions.checkNotNull(action);
		table.addMouseListener(new DoubleClickHandler(action));
		UiUtils.bindActionToKey(table, action, EDIT_KEY_STROKE, "default-row-action");
	}

	private static final class DoubleClickHandler extends MouseAdapter {
		private final CommandAction action;

		DoubleClickHandler(CommandAction action) {
			this.action = action;
		}

		public final void mouseClicked(MouseEvent e) {
			if (UiUtils.isDoubleClick(e) && action.isEnabled()) {
				action.perform();
			}
		}
	}
}
