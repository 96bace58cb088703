package nortania;

/**
 * Persisted settings without values of their own (see DefaultPersistable); created by
 * MiscSettingsProvider when such an element is read.
 */
public final class MiscSettings extends DefaultPersistable {

	public MiscSettings() {
	}
}
