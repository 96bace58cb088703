package nortania;

/**
 * Creates the EncodingSettings for an "EncodingSettings" element.
 */
final class EncodingSettingsProvider implements ProviderSource {

	public final Persistable create() {
		return new EncodingSettings();
	}
}
