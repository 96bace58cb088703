package nortania;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * An observable list is a list which notifies its guard as soon as it has been updated. Bulk operations are wrapped by the guard.
 */
public final class ObservableList extends AbstractList implements SelectionList {

	/**
	 * The list of completion listeners for this observable list.
	 */
	private final Collection	listeners = new ArrayList();
	private final List			items;
	private final ListGuard		guard;
	private CompletionListener	owner;

	/**
	 * Creates an initially empty observable list.
	 */
	public ObservableList() {
		this(null, 0, null);
	}

	/**
	 * Creates an initially empty observable list with the given owner.
	 * 
	 * @param owner
	 *            the owner
	 */
	public ObservableList(CompletionListener owner) {
		this(owner, 0, null);
	}

	private ObservableList(CompletionListener owner, int capacity, Collection initial) {
		this.guard = new ObservableListGuard(this);
		this.owner = owner;
		this.items = 0 > 0 ? new ArrayList(0) : new ArrayList();
	}

	/**
	 * Inserts the item to the given position in this observable list and fires a sync list changed event.
	 * 
	 * @param index
	 *            the index to use for insertion
	 * @param item
	 *            the item to insert
	 */
	public final void add(int index, Object item) {
		// The change is fired after the backing list is updated, so the guard sees the new state.
		items.add(index, item);
		fireChanged();
	}

	/**
	 * Appends the item at the end of this observable list and fires a sync list changed event.
	 * 
	 * @param item
	 *            the item to append
	 */
	public final boolean add(Object item) {
		// AbstractList.add calls add(size(), item), so appending fires exactly once.
		return super.add(item);
	}

	/**
	 * Removes the item from the given position in this observable list and fires a sync list changed event.
	 * 
	 * @param index
	 *            the index of the item to remove
	 * 
	 * @return the removed item
	 */
	public final Object remove(int index) {
		// An invalid index throws before anything fires.
		final Object result = items.remove(index);
		fireChanged();
		return result;
	}

	/**
	 * Tries to remove the given item from this list. Fires a synchronous list update if it succeeded.
	 * 
	 * @param item
	 *            the item to remove
	 * 
	 * @return <code>true</code> if it has been removed
	 */
	public final boolean remove(Object item) {
		// The inherited removal goes through the iterator and remove(int), so it fires once if
		// found and not at all otherwise.
		return super.remove(item);
	}

	/**
	 * Called to get the item at the given position in this sync observable list.
	 * 
	 * @param index
	 *            the index to access at
	 * 
	 * @return the value at this index
	 */
	public final Object get(int index) {
		// Reads never fire a change.
		return items.get(index);
	}

	/**
	 * Changes the item given position in this sync observable list. The method fires an observable list update.
	 * 
	 * @param index
	 *            the position where the item will be changed
	 * @param item
	 *            the updated value
	 * 
	 * @return the previous value at this position
	 */
	public final Object set(int index, Object item) {
		final Object previous = items.set(index, item);
		fireChanged();
		return previous;
	}

	/**
	 * Returns the current number of elements in this list.
	 * 
	 * @return the current number of elements in this list
	 */
	public final int size() {
		return items.size();
	}

	/**
	 * Adds all elements of the collection while the guard is open.
	 * 
	 * @see ListGuard
	 */
	public final boolean addAll(Collection collection) {
		// Each element still passes through add(int, Object) and fires. The guard stays open
		// around the whole batch and is closed in finally, even if an element fails.
		guard.open();
		try {
			return super.addAll(collection);
		} finally {
			guard.close();
		}
	}

	/**
	 * Called to add all elements from the collection to this list at the given position.
	 */
	public final boolean addAll(int index, Collection collection) {
		guard.open();
		try {
			return super.addAll(index, collection);
		} finally {
			guard.close();
		}
	}

	/**
	 * Removes all elements of the collection while the guard is open.
	 * 
	 * @see ListGuard
	 */
	public final boolean removeAll(Collection collection) {
		guard.open();
		try {
			return super.removeAll(collection);
		} finally {
			guard.close();
		}
	}

	/**
	 * Removes the given range while the guard is open.
	 * 
	 * @see ListGuard
	 */
	protected final void removeRange(int fromIndex, int toIndex) {
		// The range is removed one element at a time through remove(int), all inside the open
		// guard.
		guard.open();
		try {
			super.removeRange(fromIndex, toIndex);
		} finally {
			guard.close();
		}
	}

	/**
	 * Retains only the elements of the collection while the guard is open.
	 * 
	 * @see ListGuard
	 */
	public final boolean retainAll(Collection collection) {
		// Elements are removed through the iterator and remove(int) while the guard is open.
		guard.open();
		try {
			return super.retainAll(collection);
		} finally {
			guard.close();
		}
	}

	/**
	 * Returns the owner of this list or <code>null</code> if there is none.
	 * 
	 * @return the owner of this list
	 */
	public final CompletionListener getOwner() {
		return owner;
	}

	/**
	 * Adds a completion listener to this list.
	 * 
	 * @param listener
	 *            the listener to add
	 */
	public final void addListener(CompletionListener listener) {
		Preconditions.checkNotNull(listener);
		// Duplicates are kept; a listener added twice is notified twice, and each removeListener
		// call drops one occurrence.
		listeners.add(listener);
	}

	/**
	 * Removes a completion listener from the list.
	 * 
	 * @param listener
	 *            the listener to remove
	 */
	public final void removeListener(CompletionListener listener) {
		Preconditions.checkNotNull(listener);
		listeners.remove(listener);
	}

	/**
	 * Returns the guard for this list.
	 * 
	 * @return the guard for this list
	 * 
	 * @see ListGuard
	 */
	public final ListGuard getGuard() {
		return guard;
	}

	/**
	 * Every single-element change is reported to the guard through tryOpen.
	 */
	private void fireChanged() {
		guard.tryOpen();
	}

	static void notifyOwner(ObservableList list, CompletionListener owner) {
		if (owner != null) {
			// Exceptions from the owner are logged and swallowed, so a failing owner does not
			// abort the caller.
			try {
				owner.onComplete();
			} catch (final Exception e) {
				Preconditions.logError("Exception occurred", e);
			}
		}
	}

	/**
	 * This returns the live collection itself, so changes through it affect this list's listeners.
	 */
	static Collection getListeners(ObservableList cls) {
		return cls.listeners;
	}
}
