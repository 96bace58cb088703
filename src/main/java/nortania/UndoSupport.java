package nortania;

import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.text.JTextComponent;
import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;

/**
 * A text field or text area with undo and redo on the platform keys. Setting the whole text starts
 * a new history. In a text field, Enter runs the given action once the key event is done.
 */
final class UndoSupport {

	private final javax.swing.undo.UndoManager undoManager = new javax.swing.undo.UndoManager();
	private final JTextComponent component;
	private final Runnable action;

	UndoSupport(boolean multiLine, Runnable action) {
		this.action = action;
		component = multiLine ? (JTextComponent) new UndoableTextArea(this) : new UndoableTextField(this);
		component.getDocument().addUndoableEditListener(undoManager);
		bindKey(KeyStroke.getKeyStroke(KeyEvent.VK_Z, AcceleratorModifiers.acceleratorModifier), new HistoryAction(this, false));
		bindKey(KeyStroke.getKeyStroke(KeyEvent.VK_Z, AcceleratorModifiers.acceleratorModifier | InputEvent.SHIFT_MASK),
				new HistoryAction(this, true));
		if (!multiLine) {
			((JTextField) component).addActionListener(new DeferredActionListener(this));
		}
	}

	public JTextComponent getComponent() {
		return component;
	}

	private void bindKey(KeyStroke keyStroke, HistoryAction historyAction) {
		final Object key = historyAction.redo ? "redo" : "undo";
		component.getInputMap(JComponent.WHEN_FOCUSED).put(keyStroke, key);
		component.getActionMap().put(key, historyAction);
	}

	static javax.swing.undo.UndoManager getUndoManager(UndoSupport support) {
		return support.undoManager;
	}

	static void runAction(UndoSupport support) {
		if (support.action != null) {
			support.action.run();
		}
	}

	/**
	 * Steps back or forward in the history; at either end nothing happens.
	 */
	private static final class HistoryAction extends AbstractAction {
		private final UndoSupport support;
		final boolean redo;

		HistoryAction(UndoSupport support, boolean redo) {
			this.support = support;
			this.redo = redo;
		}

		public final void actionPerformed(ActionEvent e) {
			try {
				if (redo) {
					if (support.undoManager.canRedo()) {
						support.undoManager.redo();
					}
				}
				else if (support.undoManager.canUndo()) {
					support.undoManager.undo();
				}
			}
			catch (CannotUndoException ex) {
				// the history changed meanwhile; nothing to undo
			}
			catch (CannotRedoException ex) {
				// the history changed meanwhile; nothing to redo
			}
		}
	}
}
