package nortania;

/**
 * Creates the BoundsEntry for a "Bounds" element.
 */
final class BoundsFactory implements ProviderSource {

	public final Persistable create() {
		return new BoundsEntry();
	}
}
