package nortania;

import javax.swing.JComponent;

/**
 * Holds a control whose enabled state is offered as an EnabledModel.
 */
public final class ToggleHolder {

	final JComponent control;
	private final EnabledModel enabledModel;

	public ToggleHolder(JComponent control) {
		this.control = (JComponent) Preconditions.checkNotNull(control);
		this.enabledModel = new BooleanValueAdapter(this);
	}

	public EnabledModel getEnabledModel() {
		return enabledModel;
	}
}
