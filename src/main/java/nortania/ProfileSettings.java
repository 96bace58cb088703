package nortania;

/**
 * The settings of a profile, and the defaults for new comparisons: compare and filter options,
 * file encodings and the display options ("Show Settings before Refresh", "Display detailed state
 * based on the file time").
 */
public final class ProfileSettings implements Persistable, SettingsHolder {
	private FilterSettings filterSettings;
	private EncodingSettings encodingSettings;
	private DirectoryFilterSettings directoryFilterSettings;
	private boolean showSettingsBeforeRefresh = true;
	private boolean detailedState;

	public ProfileSettings() {
	}

	/**
	 * Created on first use, so this getter never returns null.
	 */
	public final FilterSettings getFilterSettings() {
		if (filterSettings == null) {
			filterSettings = new FilterSettings();
		}
		return filterSettings;
	}

	/**
	 * The settings the refresh dialog edits.
	 */
	public final FilterSettings getTarget() {
		return getFilterSettings();
	}

	/**
	 * The exclude patterns the "File Filters" page edits; the comparison ignores the files they
	 * match.
	 */
	public final FilterPatterns getFilter() {
		return getFilterSettings().getIgnoreList();
	}

	public final EncodingSettings getEncodingSettings() {
		if (encodingSettings == null) {
			encodingSettings = new EncodingSettings();
		}
		return encodingSettings;
	}

	/**
	 * True when the settings are shown before each refresh.
	 */
	public final boolean isEnabled() {
		return showSettingsBeforeRefresh;
	}

	public final boolean getShowSettingsOption() {
		return showSettingsBeforeRefresh;
	}

	public final void setShowSettingsOption(boolean show) {
		showSettingsBeforeRefresh = show;
	}

	public final boolean getDetailedStateOption() {
		return detailedState;
	}

	public final void setDetailedStateOption(boolean detailed) {
		detailedState = detailed;
	}

	/**
	 * Objects never requested are written as null and created again on the next get.
	 */
	public final void writeTo(PreferenceSink sink) {
		sink.putAccelerators("directoryComparisonSettings", filterSettings);
		sink.putAccelerators("encodingSettings", encodingSettings);
		sink.putAccelerators("directoryFilterSettings", directoryFilterSettings);
		sink.putBoolean("showSettingsBeforeRefresh", showSettingsBeforeRefresh);
		sink.putBoolean("detailedState", detailedState);
	}

	public final void readFrom(PatternReader reader) throws PersistenceException {
		filterSettings = (FilterSettings) reader.readPersistable("directoryComparisonSettings", filterSettings);
		encodingSettings = (EncodingSettings) reader.readPersistable("encodingSettings", encodingSettings);
		directoryFilterSettings = (DirectoryFilterSettings) reader.readPersistable("directoryFilterSettings",
			directoryFilterSettings);
		showSettingsBeforeRefresh = reader.readBoolean("showSettingsBeforeRefresh", showSettingsBeforeRefresh);
		detailedState = reader.readBoolean("detailedState", detailedState);
	}
}
