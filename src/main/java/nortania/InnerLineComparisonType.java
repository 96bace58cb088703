package nortania;

/**
 * How the changes inside a modified line are found: character by character, or by whole words.
 */
public final class InnerLineComparisonType {

    public static final InnerLineComparisonType CHARACTERS = new InnerLineComparisonType("characters", "Characters");
    public static final InnerLineComparisonType WORDS = new InnerLineComparisonType("words", "Words");
    public static final InnerLineComparisonType DEFAULT = CHARACTERS;

    private static final InnerLineComparisonType[] VALUES = { CHARACTERS, WORDS };

    private final String id;
    private final String name;

    private InnerLineComparisonType(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public static InnerLineComparisonType[] values() {
        return (InnerLineComparisonType[]) VALUES.clone();
    }

    /**
     * The type stored under the id, or null for an unknown id.
     */
    public static InnerLineComparisonType forId(String id) {
        for (int i = 0; i < VALUES.length; i++) {
            if (VALUES[i].id.equals(id)) {
                return VALUES[i];
            }
        }
        return null;
    }

    public final String toString() {
        return name;
    }

    public static void writeTo(PreferenceSink sink, String key, InnerLineComparisonType type) {
        sink.putString(key, type != null ? type.id : null);
    }

    /**
     * A missing or unknown stored id gives the default passed in.
     */
    public static InnerLineComparisonType readFrom(PatternReader reader, String key, InnerLineComparisonType defaultValue)
            throws PersistenceException {
        final String id = reader.readString(key, null);
        if (id == null) {
            return defaultValue;
        }
        final InnerLineComparisonType type = forId(id);
        return type != null ? type : defaultValue;
    }
}
