/*
 * Wraps an action from a text component's action map as a command and keeps its enabled state in
 * line with the component. One listener on the caret, the focus and the "editable" and "enabled"
 * properties calls updateEnabled, which asks the subclass's isEnabledFor. perform looks the
 * component's action up by id at call time and fires it with the id as the command.
 */
package nortania;

import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Action;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.text.JTextComponent;

/**
 * Runs one of the text component's own actions, looked up by its action-map id, e.g.
 * "cut-to-clipboard". The enabled state is recomputed with isEnabledFor whenever the caret, the
 * focus, or the editable or enabled state of the component change.
 */
abstract class TextComponentAction extends CommandAction {

	private final JTextComponent component;
	private final String actionId;

	/**
	 * The listener is registered before the first updateEnabled, and isEnabledFor already runs
	 * here during construction, so it must work from its component argument alone.
	 */
	TextComponentAction(String name, JTextComponent component, String actionId) {
		this.component = (JTextComponent) Preconditions.checkNotNull(component);
		this.actionId = (String) Preconditions.checkNotNull(actionId);
		setName(name);
		final StateListener listener = new StateListener(this);
		component.addCaretListener(listener);
		component.addFocusListener(listener);
		component.addPropertyChangeListener("editable", listener);
		component.addPropertyChangeListener("enabled", listener);
		updateEnabled();
	}

	protected abstract boolean isEnabledFor(JTextComponent component);

	public final void perform() {
		// The lookup happens on each call, so a later change to the action map takes effect; an id
		// missing from the map makes this a no-op.
		final Action action = component.getActionMap().get(actionId);
		if (action != null) {
			action.actionPerformed(new ActionEvent(component, ActionEvent.ACTION_PERFORMED, actionId));
		}
	}

	final void updateEnabled() {
		setEnabled(isEnabledFor(component));
	}

	private static final class StateListener implements CaretListener, FocusListener, PropertyChangeListener {
		private final TextComponentAction action;

		StateListener(TextComponentAction action) {
			this.action = action;
		}

		public final void caretUpdate(CaretEvent e) {
			action.updateEnabled();
		}

		public final void focusGained(FocusEvent e) {
			action.updateEnabled();
		}

		public final void focusLost(FocusEvent e) {
			action.updateEnabled();
		}

		public final void propertyChange(PropertyChangeEvent e) {
			action.updateEnabled();
		}
	}
}
