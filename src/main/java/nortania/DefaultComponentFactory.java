package nortania;

/**
 * Provider that creates a new PersistableSettings on every call.
 */
final class DefaultComponentFactory implements ProviderSource {
	public final Persistable create() {
		return new PersistableSettings();
	}
}
