package nortania;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Runs the action of the undo manager of the holder's current editor, e.g. its undo or redo.
 * Subclasses choose the action; with no editor (or no action) it is disabled. refresh takes up a
 * changed editor.
 */
public abstract class ElementAction extends CommandAction {

	private final ElementHolder holder;
	private final EnabledMirror mirror = new EnabledMirror(this);
	private CommandAction target;

	protected ElementAction(ElementHolder holder) {
		this.holder = (ElementHolder) Preconditions.checkNotNull(holder);
		refresh();
	}

	/**
	 * The action of the undo manager this action forwards to.
	 */
	protected abstract CommandAction createAction(UndoManager undoManager);

	/**
	 * Forwards to the action of the holder's current editor and takes over its enabled state.
	 */
	public final void refresh() {
		if (target != null) {
			target.removePropertyChangeListener(mirror);
		}
		final SyntaxEditor editor = holder.getEditor();
		target = editor != null ? createAction(editor.getCaretHelper()) : null;
		if (target != null) {
			target.addPropertyChangeListener(mirror);
		}
		setEnabled(target != null && target.isEnabled());
	}

	public final void perform() {
		if (target != null && target.isEnabled()) {
			target.perform();
		}
	}

	private static final class EnabledMirror implements PropertyChangeListener {
		private final ElementAction action;

		EnabledMirror(ElementAction action) {
			this.action = action;
		}

		public final void propertyChange(PropertyChangeEvent e) {
			if ("enabled".equals(e.getPropertyName())) {
				action.setEnabled(Boolean.TRUE.equals(e.getNewValue()));
			}
		}
	}
}
