package nortania;

/**
 * Persisted settings without values of their own (see DefaultPersistable); created by
 * StoredSettingsFactory when such an element is read.
 */
public final class StoredSettings extends DefaultPersistable {

	public StoredSettings() {
	}
}
