package nortania;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Action;
import javax.swing.text.JTextComponent;

/**
 * Copy of a text component: runs the given copy action on the component. Copying needs no
 * editable component, so the action is enabled while the component is enabled.
 */
final class CopyAction extends CommandAction {

	private final JTextComponent component;
	private final Action copyAction;

	CopyAction(String name, JTextComponent component, Action copyAction) {
		this.component = (JTextComponent) Preconditions.checkNotNull(component);
		this.copyAction = (Action) Preconditions.checkNotNull(copyAction);
		setName(name);
		setEnabled(component.isEnabled());
		component.addPropertyChangeListener("enabled", new EnabledListener(this));
	}

	public final void perform() {
		copyAction.actionPerformed(new ActionEvent(component, ActionEvent.ACTION_PERFORMED, "copy"));
	}

	private static final class EnabledListener implements PropertyChangeListener {
		private final CopyAction action;

		EnabledListener(CopyAction action) {
			this.action = action;
		}

		public final void propertyChange(PropertyChangeEvent e) {
			action.setEnabled(action.component.isEnabled());
		}
	}
}
