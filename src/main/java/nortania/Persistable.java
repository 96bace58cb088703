package nortania;

/**
 * An object whose state is written to and read back from the settings files (XML). Values are
 * written under string keys and read back under the same keys.
 */
public interface Persistable {

	void writeTo(PreferenceSink sink);

	void readFrom(PatternReader reader) throws PersistenceException;
}
