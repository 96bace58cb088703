package nortania;

/**
 * Persisted settings without values of their own (see DefaultPersistable); created by
 * CustomSettingsProvider when such an element is read.
 */
public final class CustomSettings extends DefaultPersistable {

	public CustomSettings() {
	}
}
