package nortania;

import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Receives what an object graph writes and collects the objects that match the searched one.
 * Owned objects (object references) are searched in turn; plain references are only checked, so
 * reference cycles end. An owned object met twice breaks the graph and ends the search with a
 * MatchException.
 */
final class MatchCollector implements PreferenceSink {

    private final Persistable searched;
    private final MatchPolicy policy;
    private final List results = new ArrayList();
    private final Map visited = new IdentityHashMap();

    MatchCollector(Persistable searched, MatchPolicy policy) {
        this.searched = (Persistable) Preconditions.checkNotNull(searched);
        this.policy = (MatchPolicy) Preconditions.checkNotNull(policy);
    }

    /**
     * Each matching object once, in the order found.
     */
    public final Persistable[] getResults() {
        return (Persistable[]) results.toArray(new Persistable[results.size()]);
    }

    private void check(Persistable candidate) {
        if (candidate != null && !results.contains(candidate) && policy.matches(searched, candidate)) {
            results.add(candidate);
        }
    }

    private void visit(Persistable owned) {
        if (owned == null) {
            return;
        }
        if (visited.put(owned, owned) != null) {
            throw new MatchException("object '" + ObjectDescriber.describe(owned) + "' is owned twice");
        }
        check(owned);
        owned.writeTo(this);
    }

    public final void putAccelerators(String key, Persistable value) {
        visit(value);
    }

    public final void putPrefs(String key, Persistable value) {
        check(value);
    }

    public final void putCollection(String key, Collection value, ItemCodec type) {
        if (value == null) {
            return;
        }
        for (final Iterator it = value.iterator(); it.hasNext();) {
            final Object element = it.next();
            if (type == TypeConstants.OBJECT_REF_TYPE) {
                visit((Persistable) element);
            } else if (type == TypeConstants.REFERENCE_TYPE) {
                check((Persistable) element);
            }
        }
    }

    // Plain values hold no objects to search.

    public final void putBooleanObject(String key, Boolean value) {
    }

    public final void putBoolean(String key, boolean value) {
    }

    public final void putIntegerObject(String key, Integer value) {
    }

    public final void putInt(String key, int value) {
    }

    public final void putLongObject(String key, Long value) {
    }

    public final void putLong(String key, long value) {
    }

    public final void putString(String key, String value) {
    }
}
