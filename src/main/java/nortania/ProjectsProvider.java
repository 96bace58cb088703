package nortania;

/**
 * Creates the ProjectStore for a "Projects" element.
 */
final class ProjectsProvider implements ProviderSource {

	public final Persistable create() {
		return new ProjectStore();
	}
}
