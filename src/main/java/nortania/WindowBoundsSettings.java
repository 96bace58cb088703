package nortania;

/**
 * The stored window bounds ("WindowBounds" in settings.xml).
 */
public final class WindowBoundsSettings implements Persistable {
	private BoundsEntry bounds;

	public WindowBoundsSettings() {
	}

	/**
	 * The placement the compare windows start with and write back to; created on first use.
	 */
	public final WindowPlacement getBounds() {
		return getEntry().getPlacement();
	}

	private BoundsEntry getEntry() {
		if (bounds == null) {
			bounds = new BoundsEntry();
		}
		return bounds;
	}

	public final void writeTo(PreferenceSink sink) {
		sink.putAccelerators("bounds", bounds);
	}

	public final void readFrom(PatternReader reader) throws PersistenceException {
		bounds = (BoundsEntry) reader.readPersistable("bounds", bounds);
	}
}
