package nortania;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.UIManager;

/**
 * Small helpers for renderer labels.
 */
public final class UiUtil {

	private UiUtil() {
	}

	/**
	 * Replaces the label's icon by the look and feel's disabled form of it. The text color is left
	 * to the caller.
	 */
	public static void applyDisabledStyle(JLabel label) {
		final Icon icon = label.getIcon();
		if (icon == null) {
			return;
		}
		final Icon disabled = UIManager.getLookAndFeel().getDisabledIcon(label, icon);
		if (disabled != null) {
			label.setIcon(disabled);
		}
	}
}
