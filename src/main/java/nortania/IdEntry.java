package nortania;

/**
 * Event sink holding a single id.
 */
final class IdEntry implements EventSink {

    /**
     * The id.
     */
    private String identifier;

    /**
     * Create a new event sink. This constructor is used when loading a persisted state.
     */
    public IdEntry() {
    }

    /**
     * Create a new event sink with given id.
     */
    public IdEntry(String id) {
        this.identifier = id;
    }

    public final void handle(Openable path) {
        // The stored id is passed on as is, including null.
        path.openPath(identifier);
    }

    public final String toString() {
        return "id " + identifier;
    }

    public final void writeTo(PreferenceSink helper) {
        helper.putString("id", identifier);
    }

    public final void readFrom(PatternReader helper) throws PersistenceException {
        // When no id is stored, the current identifier is kept. After the no-arg constructor that
        // is null.
        identifier = helper.getString("id", identifier);
    }
}
