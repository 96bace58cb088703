package nortania;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Wakes the waiter when an editor pane has loaded its page.
 */
final class PageLoadListener implements PropertyChangeListener {
	private final PageWaiter waiter;

	PageLoadListener(final PageWaiter waiter) {
		this.waiter = (PageWaiter) Preconditions.checkNotNull(waiter);
	}

	public final void propertyChange(final PropertyChangeEvent event) {
		waiter.signal();
	}
}
