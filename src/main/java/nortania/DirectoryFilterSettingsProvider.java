package nortania;

/**
 * Creates the DirectoryFilterSettings for a "DirectoryFilterSettings" element.
 */
final class DirectoryFilterSettingsProvider implements ProviderSource {

	public final Persistable create() {
		return new DirectoryFilterSettings();
	}
}
