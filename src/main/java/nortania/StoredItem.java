package nortania;

/**
 * A single stored text, the form in which older settings files kept list entries.
 */
public final class StoredItem implements Persistable {
	private String value;

	public StoredItem() {
	}

	public final String getValue() {
		return value;
	}

	public final void writeTo(PreferenceSink sink) {
		sink.putString("value", value);
	}

	public final void readFrom(PatternReader reader) throws PersistenceException {
		value = reader.readString("value", value);
	}
}
