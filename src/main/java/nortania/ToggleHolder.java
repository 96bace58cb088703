package nortania;

import javax.swing.JComponent;

/**
 * Holds a control whose enabled state is offered as an EnabledModel.
 */
public final class ToggleHolder {

	final JComponent control;

	public ToggleHolder(JComponent control) {
		this.control = (JComponent) Preconditions.checkNotNull(control);
	}
}
