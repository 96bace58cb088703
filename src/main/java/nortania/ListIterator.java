package nortania;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * Read-only iterator over a list. It has no remove of its own, so the owner's list cannot be
 * changed through it.
 */
final class ListIterator implements Iterator {

	private final List list;
	private int next;

	public ListIterator(List list) {
		this.list = (List) Preconditions.checkNotNull(list);
	}

	public final boolean hasNext() {
		return next < list.size();
	}

	public final Object next() {
		if (!hasNext()) {
			throw new NoSuchElementException();
		}
		return list.get(next++);
	}
}
