package nortania;

/**
 * Provider that creates a new PersistableSettings on every call.
 */
final class ComponentFactory implements ProviderSource {
	public final Persistable create() {
		return new PersistableSettings();
	}
}
