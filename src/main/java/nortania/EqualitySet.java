package nortania;

import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A set whose members are told apart by an EqualityComparer instead of equals, e.g. by identity.
 * Members are kept in insertion order; lookups are linear.
 */
public class EqualitySet extends AbstractSet {

	private final EqualityComparer comparer;
	private final List members = new ArrayList();

	public EqualitySet(EqualityComparer comparer) {
		this.comparer = (EqualityComparer) Preconditions.checkNotNull(comparer);
	}

	public final boolean add(Object o) {
		if (indexOf(o) >= 0) {
			return false;
		}
		members.add(o);
		return true;
	}

	public final boolean contains(Object o) {
		return indexOf(o) >= 0;
	}

	public final boolean remove(Object o) {
		final int index = indexOf(o);
		if (index < 0) {
			return false;
		}
		members.remove(index);
		return true;
	}

	public final void clear() {
		members.clear();
	}

	public final Iterator iterator() {
		return members.iterator();
	}

	public final int size() {
		return members.size();
	}

	private int indexOf(Object o) {
		for (int i = 0; i < members.size(); i++) {
			if (comparer.areEqual(members.get(i), o)) {
				return i;
			}
		}
		return -1;
	}
}
