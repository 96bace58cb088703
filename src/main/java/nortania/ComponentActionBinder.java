package nortania;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JComponent;

/**
 * Keeps a component in step with an action: name, icon, enabled and selected state, and runs the
 * action when a button component is pressed. A button with the client property "hideActionText"
 * set to TRUE shows only the icon.
 */
public class ComponentActionBinder {

	private final JComponent component;
	private AbstractAction action;

	public ComponentActionBinder(JComponent component) {
		this.component = (JComponent) Preconditions.checkNotNull(component);
	}

	public final JComponent getComponent() {
		return component;
	}

	/**
	 * A component is bound to one action only.
	 */
	public void bindAction(AbstractAction action) {
		Preconditions.checkNotNull(action);
		Preconditions.checkState(this.action == null, "");
		this.action = action;
		action.addPropertyChangeListener(new PropertyForwarder(this));
		if (component instanceof AbstractButton) {
			((AbstractButton) component).addActionListener(new Trigger(this));
		}
		setProperty(Action.NAME, null, ActionProperties.getName(action));
		setProperty(Action.SMALL_ICON, null, ActionProperties.getSmallIcon(action));
		setProperty(Action.SHORT_DESCRIPTION, null, ActionProperties.getShortDescription(action));
		setProperty("enabled", null, Boolean.valueOf(action.isEnabled()));
		setProperty(ActionProperties.SELECTED, null, Boolean.valueOf(ActionProperties.isSelected(action)));
	}

	/**
	 * Applies one action property to the component; extra is the property's previous value.
	 */
	protected void setProperty(String key, Object extra, Object value) {
		if (key.equals("enabled")) {
			component.setEnabled(Boolean.TRUE.equals(value));
			return;
		}
		if (key.equals(Action.SHORT_DESCRIPTION)) {
			component.setToolTipText((String) value);
			return;
		}
		if (!(component instanceof AbstractButton)) {
			return;
		}
		final AbstractButton button = (AbstractButton) component;
		if (key.equals(Action.NAME)) {
			if (!Boolean.TRUE.equals(button.getClientProperty("hideActionText")) || button.getIcon() == null) {
				button.setText((String) value);
			}
		}
		else if (key.equals(Action.SMALL_ICON)) {
			button.setIcon((Icon) value);
			if (value != null && Boolean.TRUE.equals(button.getClientProperty("hideActionText"))) {
				button.setText(null);
			}
		}
		else if (key.equals(ActionProperties.SELECTED)) {
			button.setSelected(Boolean.TRUE.equals(value));
		}
	}

	/**
	 * A press runs the action; a button of an action that cannot be selected does not stay down.
	 */
	private void trigger(ActionEvent event) {
		action.actionPerformed(new ActionEvent(component, ActionEvent.ACTION_PERFORMED, event.getActionCommand(),
				event.getWhen(), event.getModifiers()));
		if (!ActionProperties.isSelectable(action)) {
			((AbstractButton) component).setSelected(false);
		}
		else {
			((AbstractButton) component).setSelected(ActionProperties.isSelected(action));
		}
	}

	private static final class PropertyForwarder implements PropertyChangeListener {
		private final ComponentActionBinder binder;

		PropertyForwarder(ComponentActionBinder binder) {
			this.binder = binder;
		}

		public final void propertyChange(PropertyChangeEvent event) {
			binder.setProperty(event.getPropertyName(), event.getOldValue(), event.getNewValue());
		}
	}

	private static final class Trigger implements ActionListener {
		private final ComponentActionBinder binder;

		Trigger(ComponentActionBinder binder) {
			this.binder = binder;
		}

		public final void actionPerformed(ActionEvent event) {
			binder.trigger(event);
		}
	}
}
