package nortania;

import java.util.Collection;

/**
 * Read side of settings persistence: values are looked up by the keys they were written under.
 * A missing key gives the default passed in.
 */
public abstract class PatternReader {

	protected PatternReader() {
	}

	public abstract String readString(String key, String defaultValue) throws PersistenceException;

	public abstract boolean readBoolean(String key, boolean defaultValue) throws PersistenceException;

	public abstract Integer readIntegerObject(String key, Integer defaultValue)
	throws PersistenceException;

	public abstract Long readLongObject(String key, Long defaultValue) throws PersistenceException;

	/**
	 * Reads an object written with putAccelerators, that is owned by the object being read.
	 */
	public abstract Persistable readPersistable(String key, Persistable defaultValue)
	throws PersistenceException;

	/**
	 * Reads a reference written with putPrefs, to an object owned elsewhere.
	 */
	public abstract Persistable readObject(String key, Persistable defaultValue)
	throws PersistenceException;

	/**
	 * Adds the stored items to the collection and returns it, or returns null (leaving the
	 * collection alone) if nothing or a null collection is stored under the key.
	 */
	public abstract Collection readCollection(String key, Collection collection, ItemCodec itemType)
	throws PersistenceException;

	public final String getString(String key, String defaultValue) throws PersistenceException {
		return readString(key, defaultValue);
	}

	public final int readInt(String key, int defaultValue) throws PersistenceException {
		Integer value = readIntegerObject(key, null);
		return value != null ? value.intValue() : defaultValue;
	}

	public final int getInt(String key, int defaultValue) throws PersistenceException {
		return readInt(key, defaultValue);
	}

	public final long getLong(String key, long defaultValue) throws PersistenceException {
		Long value = readLongObject(key, null);
		return value != null ? value.longValue() : defaultValue;
	}

	public final Persistable getObject(String key, Persistable defaultValue) throws PersistenceException {
		return readPersistable(key, defaultValue);
	}

	public final Persistable getPersistable(String key, Persistable defaultValue)
	throws PersistenceException {
		return readPersistable(key, defaultValue);
	}
}
