package nortania;

/**
 * Lets a thread wait until a page has been loaded.
 */
final class PageWaiter {
	/** Longest wait for a page, so a load that never reports does not block forever. */
	private static final long TIMEOUT = 10000L;

	private boolean loaded;

	PageWaiter(final boolean loaded) {
		this.loaded = loaded;
	}

	final synchronized void signal() {
		loaded = true;
		notifyAll();
	}

	/**
	 * Returns when the page has been loaded, after the timeout, or when the thread is interrupted
	 * (the interrupt stays set).
	 */
	final synchronized void await() {
		final long end = System.currentTimeMillis() + TIMEOUT;
		while (!loaded) {
			final long left = end - System.currentTimeMillis();
			if (left <= 0L) {
				return;
			}
			try {
				wait(left);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				return;
			}
		}
	}
}
