package nortania;

/**
 * Persisted settings without values of their own (see DefaultPersistable).
 */
public final class PersistableSettings extends DefaultPersistable {

	public PersistableSettings() {
	}
}
