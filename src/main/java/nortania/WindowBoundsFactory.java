package nortania;

/**
 * Creates the WindowBoundsSettings for a "WindowBounds" element.
 */
final class WindowBoundsFactory implements ProviderSource {

	public final Persistable create() {
		return new WindowBoundsSettings();
	}
}
