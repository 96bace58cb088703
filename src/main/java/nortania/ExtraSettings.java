package nortania;

/**
 * Persisted settings without values of their own (see DefaultPersistable); created by
 * ExtraSettingsProvider when such an element is read.
 */
public final class ExtraSettings extends DefaultPersistable {

	public ExtraSettings() {
	}
}
