package nortania;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;
import javax.swing.JComponent;

/**
 * Check box control; its listeners hear of every change of the check mark.
 */
public class CheckBoxOption extends AbstractControl {
	private final JCheckBox checkBox;

	public CheckBoxOption(final String text) {
		Preconditions.checkNotNull(text);
		checkBox = new JCheckBox(text);
		checkBox.addItemListener(new CheckListener(this));
	}

	public final JComponent getComponent() {
		return checkBox;
	}

	public final boolean isChecked() {
		return checkBox.isSelected();
	}

	/**
	 * Listeners are told only when the check mark actually changes.
	 */
	public final void setChecked(final boolean checked) {
		checkBox.setSelected(checked);
	}

	/**
	 * True when the control can be used: enabled itself and by the option it depends on.
	 */
	public final boolean isEnabled() {
		return isEnabledState();
	}

	private static final class CheckListener implements ItemListener {
		private final CheckBoxOption option;

		CheckListener(final CheckBoxOption option) {
			this.option = option;
		}

		public final void itemStateChanged(final ItemEvent event) {
			option.updateSelection();
		}
	}
}
