package nortania;

import java.util.HashMap;
import java.util.Map;

/**
 * Identifies an application action, e.g. "file-close". There is one instance per id string, so
 * ids compare by identity.
 */
public final class ActionId {

	private static final Map ids = new HashMap();

	private final String id;

	private ActionId(String id) {
		this.id = id;
	}

	public static ActionId of(String id) {
		Preconditions.checkNotNull(id);
		synchronized (ids) {
			ActionId actionId = (ActionId) ids.get(id);
			if (actionId == null) {
				actionId = new ActionId(id);
				ids.put(id, actionId);
			}
			return actionId;
		}
	}

	/**
	 * Reads the id stored under key; a missing entry is an error.
	 */
	public static ActionId parse(String key, PatternReader reader) throws PersistenceException {
		final String value = reader.getString(key, (String) null);
		if (value == null) {
			throw new PersistenceException(key + " expected");
		}
		return of(value);
	}

	public void bindTo(String key, PreferenceSink sink) {
		sink.putString(key, id);
	}

	public String toString() {
		return id;
	}
}
