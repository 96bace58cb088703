package nortania;

/**
 * Creates the CompareSettings for a "Preferences" element.
 */
final class PreferencesFactory implements ProviderSource {

	public final Persistable create() {
		return new CompareSettings();
	}
}
