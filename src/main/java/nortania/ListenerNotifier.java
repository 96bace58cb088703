package nortania;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells its listeners (ChangeListener2) about changed compared files. Listeners may be added and
 * told from any thread; each is told in the thread that reports the change.
 */
public class ListenerNotifier {

	private final List listeners = new ArrayList();

	public ListenerNotifier() {
	}

	public final void addListener(ChangeListener2 listener) {
		Preconditions.checkNotNull(listener);
		synchronized (listeners) {
			listeners.add(listener);
		}
	}

	/**
	 * The file was reloaded: its content may have changed, so views showing it follow at once.
	 */
	public final void notifyChanged(ChangeEvent2 item, boolean added) {
		fire(item, added, false);
	}

	/**
	 * The changes of the file were built; its content is the same, so this is quiet.
	 */
	public final void fireChanged(ChangeEvent2 item, boolean added) {
		fire(item, added, true);
	}

	/**
	 * Tells the listeners in the order they were added; a listener added meanwhile is told next
	 * time.
	 */
	private void fire(ChangeEvent2 item, boolean added, boolean quiet) {
		Preconditions.checkNotNull(item);
		final Object[] copy;
		synchronized (listeners) {
			copy = listeners.toArray();
		}
		for (int i = 0; i < copy.length; i++) {
			((ChangeListener2) copy[i]).onSelectionChanged(item, added, quiet);
		}
	}
}
