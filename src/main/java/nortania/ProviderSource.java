package nortania;

/**
 * Creates a new, empty instance of a persisted type, which is then filled by readFrom.
 */
public interface ProviderSource {

	Persistable create() throws PersistenceException;
}
