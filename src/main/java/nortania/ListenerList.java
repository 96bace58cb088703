package nortania;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Callbacks told about changes of one source. Each callback is kept at most once.
 */
public final class ListenerList {

	private final List listeners = new ArrayList();

	public void addListener(ObjectCallback listener) {
		Preconditions.checkNotNull(listener);
		Preconditions.checkArgument(!listeners.contains(listener), "");
		listeners.add(listener);
	}

	/**
	 * Works on a copy, so a callback may add or remove callbacks while being told.
	 */
	public void notifyListeners(Object source) {
		final List copy = new ArrayList(listeners);
		for (final Iterator it = copy.iterator(); it.hasNext();) {
			((ObjectCallback) it.next()).accept(source);
		}
	}
}
