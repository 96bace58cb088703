package nortania;

/**
 * The "View Defaults" of the text editors: the compare editor options new windows start with.
 */
public final class TextViewSettings extends SettingsItem {

	public TextViewSettings() {
	}

	/**
	 * Registers this class under "TextViewSettings".
	 */
	public static TwoMapProvider schema() {
		final ConfigurationBuilder builder = new ConfigurationBuilder();
		builder.add("TextViewSettings", TextViewSettings.class, new Provider());
		return builder;
	}

	private static final class Provider implements ProviderSource {
		public final Persistable create() {
			return new TextViewSettings();
		}
	}
}
