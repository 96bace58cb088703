package nortania;

/**
 * The stored form ("Bounds") of one window placement: its bounds and maximized state.
 */
public final class BoundsEntry implements Persistable {
	private final WindowPlacement placement = new WindowPlacement();

	public BoundsEntry() {
	}

	/**
	 * The frames write their bounds into this placement while they move, so it is saved as it is
	 * at that moment.
	 */
	public final WindowPlacement getPlacement() {
		return placement;
	}

	public final void writeTo(PreferenceSink sink) {
		placement.writeTo(sink);
	}

	public final void readFrom(PatternReader reader) throws PersistenceException {
		placement.readFrom(reader);
	}
}
