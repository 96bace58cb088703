package nortania;

/**
 * Persisted settings without values of their own (see DefaultPersistable); created by
 * StateSettingsFactory when such an element is read.
 */
public final class StateSettings extends DefaultPersistable {

	public StateSettings() {
	}
}
