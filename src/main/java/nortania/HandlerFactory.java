package nortania;

/**
 * Creates the pattern list read from a "FileNamePattern" element.
 */
final class HandlerFactory implements ProviderSource {

	public final Persistable create() {
		return new FilterPatterns();
	}
}
