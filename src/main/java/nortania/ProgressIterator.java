/*
 * Wraps a collection iterator and turns progress within each item into progress over the whole
 * run. next moves to the next item and resets the item's progress to zero. setProgress maps a
 * fraction of the current item into an overall fraction for the wrapped listener. Status text is
 * passed through unchanged.
 */
package nortania;

import java.util.Collection;
import java.util.Iterator;

public final class ProgressIterator implements Iterator, ProgressListener {

	private final Iterator iterator;
	private final ProgressListener progress;
	private final int size;
	private int index = -1;

	public ProgressIterator(Collection items, ProgressListener progress) {
		Assert.notNull(items);
		Assert.notNull(progress);

		iterator = items.iterator();
		size = items.size();
		this.progress = progress;
	}

	public final boolean hasNext() {
		return iterator.hasNext();
	}

	public final Object next() {
		index++;
		setProgress(0);
		return iterator.next();
	}

	public final void remove() {
		throw new UnsupportedOperationException();
	}

	public final void setStatus(String status) {
		progress.setStatus(status);
	}

	public final void setProgress(double state) {
		Assert.inRange(0.0, state, 1.0);

		// Example: with 4 items, while on the second item (index 1) at 0.5, the listener gets
		// 1.5/4 = 0.375.
		progress.setProgress((index + state) / size);
	}
}
