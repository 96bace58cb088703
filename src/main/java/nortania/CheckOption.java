package nortania;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;
import javax.swing.JComponent;

/**
 * A check box option of a form; its listeners hear of every change of the check mark.
 */
public final class CheckOption extends AbstractControl {

	private final JCheckBox checkBox;

	public CheckOption(String text) {
		Preconditions.checkNotNull((Object) text);
		checkBox = new JCheckBox(text);
		checkBox.addItemListener(new CheckListener(this));
	}

	public final JComponent getComponent() {
		return checkBox;
	}

	public final boolean isChecked() {
		return checkBox.isSelected();
	}

	public final void setChecked(boolean checked) {
		checkBox.setSelected(checked);
	}

	/**
	 * Registers the check box with the builder, which gives it its mnemonic.
	 */
	public final void applyTo(ButtonBuilder builder) {
		addTo(builder);
	}

	private static final class CheckListener implements ItemListener {
		private final CheckOption option;

		CheckListener(CheckOption option) {
			this.option = option;
		}

		public final void itemStateChanged(ItemEvent event) {
			option.updateSelection();
		}
	}
}
