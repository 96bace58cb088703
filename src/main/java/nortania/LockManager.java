package nortania;

import java.util.HashSet;
import java.util.Set;

/**
 * Locks compared files while one thread works on them, so two threads never build the changes of
 * the same file at once. Locks are not reentrant.
 */
public class LockManager {

	private final Set locked = new HashSet();

	public LockManager() {
	}

	/**
	 * Locks the item unless it is locked already; true when this call locked it.
	 */
	public final synchronized boolean tryLock(Object item) {
		Preconditions.checkNotNull(item);
		return locked.add(item);
	}

	public final synchronized void release(Object item) {
		locked.remove(item);
	}
}
