/*
 * In-memory PreferenceSink that records every put in one HashMap keyed by name, so a later put
 * under the same key replaces the earlier value whatever its type. Primitive puts box their value
 * and go through the object variants. Collections are stored as a CollectionMatcher, and
 * Persistable values as a TypedValue tagged with the type constant of the method used. getValues
 * hands package code the map itself rather than a copy.
 */
package nortania;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import net.sf.retrotranslator.runtime.java.lang._Integer;
import net.sf.retrotranslator.runtime.java.lang._Long;

class SettingsMap implements PreferenceSink {

    private final Map values = new HashMap();

    /**
     * Null values are stored as given, since HashMap accepts them.
     */
    public final void putBooleanObject(String key, Boolean value) {
        values.put(key, value);
    }

    public final void putBoolean(String key, boolean value) {
        this.putBooleanObject(key, Boolean.valueOf(value));
    }

    public final void putIntegerObject(String key, Integer value) {
        values.put(key, value);
    }

    public final void putInt(String key, int value) {
        putIntegerObject(key, _Integer.valueOf(value));
    }

    public final void putLongObject(String key, Long value) {
        values.put(key, value);
    }

    public final void putLong(String key, long value) {
        putLongObject(key, _Long.valueOf(value));
    }

    public final void putString(String name, String value) {
        values.put(name, value);
    }

    public final void putCollection(String key, Collection options, ItemCodec matcher) {
        // The codec must also be a MatchKind, otherwise the cast throws ClassCastException.
        values.put(key, new CollectionMatcher(options, (MatchKind) matcher));
    }

    public final void putAccelerators(String key, Persistable matcher) {
        values.put(key, new TypedValue(matcher, TypeConstants.OBJECT_REF_TYPE));
    }

    public final void putPrefs(String key, Persistable value) {
        values.put(key, new TypedValue(value, TypeConstants.REFERENCE_TYPE));
    }

    static Map getValues(SettingsMap settings) {
        return settings.values;
    }

}
