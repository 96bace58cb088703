/*
 * A typed key-value store for writing preferences: booleans, integers, longs, strings, collections
 * with a codec, and nested persistable objects.
 */
package nortania;

import java.util.Collection;

public interface PreferenceSink {

	void putBooleanObject(String key, Boolean value);

	void putBoolean(String key, boolean value);

	void putIntegerObject(String key, Integer value);

	void putInt(String key, int value);

	void putLongObject(String key, Long value);

	void putLong(String key, long value);

	void putString(String key, String value);

	void putCollection(String key, Collection value, ItemCodec keyClass);

	void putAccelerators(String key, Persistable value);

	void putPrefs(String key, Persistable value);
}
