package nortania;

import java.awt.event.KeyEvent;

import javax.swing.JComponent;
import javax.swing.KeyStroke;

/**
 * Ties an action to the rows of a table: a double click on a row or Enter runs it, and it is
 * offered in the rows' popup menu.
 */
public final class Synchronizer {

	private static final KeyStroke ENTER = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0);

	private Synchronizer() {
	}

	public static void bind(ComparisonTable table, CommandAction action) {
		Preconditions.checkNotNull(table);
		Preconditions.checkNotNull(action);
		table.addAction(action);
		table.getInputMap(JComponent.WHEN_FOCUSED).put(ENTER, action);
		table.getActionMap().put(action, action);
	}
}
