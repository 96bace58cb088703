package nortania;

/**
 * A persisted object without values: it writes nothing and ignores what is stored for it. Serves
 * element types whose content is no longer used.
 */
public class DefaultPersistable implements Persistable {

	public DefaultPersistable() {
	}

	public void writeTo(PreferenceSink sink) {
		// No values.
	}

	public void readFrom(PatternReader reader) throws PersistenceException {
		// No values.
	}
}
