package nortania;

import javax.swing.JComponent;

/**
 * A display settings panel.
 */
public final class DisplayOptionsPanel implements NamedPanel {
	/**
	 * Two check boxes that mirror two ProfileSettings flags.
	 */
	private final CheckBoxOption showSettingsOption = new CheckBoxOption(
	  "Show Settings before Refresh");
	private final CheckBoxOption detailedStateOption = new CheckBoxOption(
	  "Display detailed state based on the file time");

	/**
	 * Returns the title.
	 * @return the title
	 */
	public final String getTitle() {
		return "Display";
	}

	/**
	 * Builds the component.
	 * @return the component
	 */
	public final JComponent buildComponent() {
		ButtonBuilder builder = ButtonBuilder.create();
		showSettingsOption.addTo(builder);
		detailedStateOption.addTo(builder);
		builder.build();

		// A single fill column. Row 1 is the large gap, so the second check box goes in row 2.
		GridLayoutBuilder layout = new GridLayoutBuilder();
		layout.addFillColumn(0);
		layout.addRow(0);
		layout.addLargeRowGap();
		layout.addRow(0);
		layout.add(showSettingsOption.getComponent(), 0, 0, 1, 1, true, true, true, false);
		layout.add(detailedStateOption.getComponent(), 2, 0, 1, 1, true, true, true, false);

		return layout.build();
	}

	/**
	 * Loads from the settings.
	 * @param settings the settings object
	 */
	public final void loadSettings(ProfileSettings settings) {
		// Loading and saving touch the same two settings, so saving right after loading writes the
		// same values back.
		showSettingsOption.setChecked(settings.getShowSettingsOption());
		detailedStateOption.setChecked(settings.getDetailedStateOption());
	}

	/**
	 * Stores into the settings.
	 * @param settings the settings object
	 */
	public final void saveSettings(ProfileSettings settings) {
		settings.setShowSettingsOption(showSettingsOption.isChecked());
		settings.setDetailedStateOption(detailedStateOption.isChecked());
	}
}
