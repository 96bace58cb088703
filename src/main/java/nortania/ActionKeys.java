package nortania;

import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;
import javax.swing.table.TableModel;

/**
 * Table showing a row model; the model hands it out to the row actions. REMOVE is the key stroke of
 * the actions that remove the selected rows.
 */
public class ActionKeys extends ComparisonTable {

	public static final KeyStroke REMOVE = KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0);

	public ActionKeys(TableModel model) {
		super(model);
	}
}
