package nortania;

import javax.swing.UIDefaults;

/**
 * Adjusts the defaults of the theme look and feel: the focus colors of the controls are looked up
 * from the installed theme when first used.
 */
final class LookAndFeelSetup {
	private static final String[] FOCUS_KEYS = {
		"Button.focus", "CheckBox.focus", "RadioButton.focus", "ToggleButton.focus", "TabbedPane.focus",
		"Slider.focus"
	};

	LookAndFeelSetup() {
	}

	final void installFocusColors(final UIDefaults table) {
		for (int i = 0; i < FOCUS_KEYS.length; i++) {
			table.put(FOCUS_KEYS[i], new FocusColorValue(this));
		}
	}
}
