package nortania;

import java.util.Enumeration;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterates over an enumeration of network interfaces; a null enumeration (no interfaces) gives an
 * empty iteration.
 */
public final class NetworkIterator implements Iterator {
	private final Enumeration elements;

	public NetworkIterator(final Enumeration elements) {
		this.elements = elements;
	}

	public final boolean hasNext() {
		return elements != null && elements.hasMoreElements();
	}

	public final Object next() {
		if (!hasNext()) {
			throw new NoSuchElementException();
		}
		return elements.nextElement();
	}
}
