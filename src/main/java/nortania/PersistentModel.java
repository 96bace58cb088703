package nortania;

/**
 * Base of the stored models of the text editors. Subclasses write their values after the base's
 * and read them back in the same order; the base has no stored values of its own.
 */
public abstract class PersistentModel implements Persistable {

	protected PersistentModel() {
	}

	public void writeTo(PreferenceSink sink) {
		Preconditions.checkNotNull(sink);
	}

	public void readFrom(PatternReader reader) throws PersistenceException {
		Preconditions.checkNotNull(reader);
	}
}
