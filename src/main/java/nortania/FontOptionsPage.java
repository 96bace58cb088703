/*
 * Lets the user pick the editor font family and size and previews them on a sample label.
 * setSettings loads saved values into the two combo boxes with the updating flag raised, so
 * selection events reach handle but skip the sample until one refresh at the end. applySettings
 * writes the chosen values back. The page listens to both combos, so any later pick refreshes the
 * sample through updateSample.
 */
package nortania;

import java.awt.Font;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * The font of the text editors: family, size and a sample. At first the family list holds only the
 * current family; the fixed-width fonts, which take a while to find, are loaded when the list gets
 * the focus for the first time.
 */
final class FontOptionsPage implements Listener {
	private static final int MIN_SIZE = 6;
	private static final int MAX_SIZE = 36;

	private final ComboBoxField fontFamilyCombo = new ComboBoxField("Font");
	private final ComboBoxField fontSizeCombo = new ComboBoxField("Size");
	private final JLabel sample = new JLabel("The quick brown fox jumps over the lazy dog. 0123456789");
	private boolean updating;

	FontOptionsPage() {
		final List sizes = new ArrayList();
		for (int size = MIN_SIZE; size <= MAX_SIZE; size++) {
			sizes.add(new Integer(size));
		}
		fontSizeCombo.setItems(sizes);
		final JComboBox familyBox = (JComboBox) fontFamilyCombo.getComponent();
		familyBox.addFocusListener(new ComboFocusHandler(this, familyBox));
		fontFamilyCombo.addListener(this);
		fontSizeCombo.addListener(this);
	}

	static void setUpdating(FontOptionsPage page, boolean updating) {
		page.updating = updating;
	}

	static ComboBoxField getFontFamilyCombo(FontOptionsPage page) {
		return page.fontFamilyCombo;
	}

	/**
	 * Changes made while the lists are filled do not update the sample.
	 */
	public final void handle(Command command) {
		if (!updating) {
			updateSample();
		}
	}

	public final void setSettings(TextComponentSettings settings) {
		updating = true;
		try {
			final String family = settings.getFontFamily();
			fontFamilyCombo.setSelectedItem2(family);
			// A family missing from the list, as before other families are loaded, is added and
			// then selected again so the saved choice still shows.
			if (fontFamilyCombo.getSelectedIndex() < 0) {
				fontFamilyCombo.addItem(family);
				fontFamilyCombo.setSelectedItem2(family);
			}
			// Saved sizes outside 6 to 36 are clamped into the range the constructor listed, so 40
			// becomes 36 and 4 becomes 6.
			final Integer size = new Integer(Math.max(MIN_SIZE, Math.min(MAX_SIZE, settings.getFontSize())));
			fontSizeCombo.setSelectedItem2(size);
		} finally {
			// The flag is cleared in finally so that a failing setter cannot leave the sample
			// frozen for later changes.
			updating = false;
		}
		updateSample();
	}

	public final void applySettings(TextComponentSettings settings) {
		final String family = (String) fontFamilyCombo.getSelectedItem();
		// An empty selection leaves the stored family, or below the stored size, unchanged.
		if (family != null) {
			settings.setFontFamily(family);
		}
		final Integer size = (Integer) fontSizeCombo.getSelectedItem();
		if (size != null) {
			settings.setFontSize(size.intValue());
		}
	}

	public final void applyStyle(ButtonBuilder builder) {
		fontFamilyCombo.addTo(builder);
		fontSizeCombo.addTo(builder);
	}

	public final JComponent createPanel() {
		final GridLayoutBuilder builder = new GridLayoutBuilder();
		builder.add(fontFamilyCombo.getLabel(), 0, 0);
		builder.add(fontFamilyCombo.getComponent(), 0, 2);
		builder.add(fontSizeCombo.getLabel(), 2, 0);
		builder.add(fontSizeCombo.getComponent(), 2, 2, 1, 1, true, true, true, false);
		builder.add(sample, 4, 0, 1, 3);
		return builder.build();
	}

	private void updateSample() {
		final String family = (String) fontFamilyCombo.getSelectedItem();
		final Integer size = (Integer) fontSizeCombo.getSelectedItem();
		if (family != null && size != null) {
			sample.setFont(new Font(family, Font.PLAIN, size.intValue()));
		}
	}
}
