package nortania;

/**
 * The update check settings as stored in settings.xml under "UpdateCheckSettings".
 */
public final class UpdateCheckSettings extends UpdateContext {

	public UpdateCheckSettings() {
	}

	/**
	 * The element name and provider for reading and writing these settings.
	 */
	public static TwoMapProvider schema() {
		ConfigurationBuilder builder = new ConfigurationBuilder();
		builder.add("UpdateCheckSettings", UpdateCheckSettings.class, new Provider());
		return builder;
	}

	private static final class Provider implements ProviderSource {

		public final Persistable create() {
			return new UpdateCheckSettings();
		}
	}
}
