package nortania;

/**
 * Creates the empty SyncProfile for a "Project" element.
 */
final class ProjectProvider implements ProviderSource {

	public final Persistable create() {
		return SyncProfile.create();
	}
}
