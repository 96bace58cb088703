package nortania;

/**
 * Provider that creates a new DirectoryViewSettings on every call.
 */
final class ComponentFactory implements ProviderSource {
	public final Persistable create() {
		return new DirectoryViewSettings();
	}
}
