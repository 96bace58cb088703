/*
 * Compares two collections element by element in iteration order. They match only when their kinds
 * agree, their sizes are equal and every pair of elements matches under that kind.
 */
package nortania;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

final class CollectionMatcher {

    public CollectionMatcher(Collection items, MatchKind kind) {
        this.items= items;
        this.kind = kind;
    }

    /**
     * The same pairs list and cache are passed to every element comparison, so nested matches
     * share them.
     */
    public final boolean matches(CollectionMatcher other, List pairs, Map cache) {
        if (kind != other.kind) {
            return false;
        }
        // Equal sizes guarantee that it2.next() below never runs past the end of the other
        // collection.
        if (items.size() != other.items.size()) {
            return false;
        }
        Iterator it1 = items.iterator();
        Iterator it2 = other.items.iterator();

        while(it1.hasNext()) {
            Object first= it1.next();
            Object second= it2.next();
            if (!ObjectMatcher.matchValues(first, second, kind, pairs, cache)) {
                return false;
            }
        }
        return true;
    }

    public final boolean equals(Object obj) {
        // Comparison must go through matches, because equals always throws DialogException.
        throw new DialogException();
    }

    private final Collection items;
    private final MatchKind kind;
}
