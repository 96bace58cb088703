package nortania;

/**
 * Creates the FilterSettings for a "DirectoryComparisonSettings" element.
 */
final class DirectoryComparisonSettingsProvider implements ProviderSource {

	public final Persistable create() {
		return new FilterSettings();
	}
}
