/*
 * Counts nested opens and defers an action while any open is outstanding. tryOpen runs the action
 * at once when the count is zero; otherwise it marks the action pending. The close that brings the
 * count back to zero then runs the pending action. Every public method synchronizes on the
 * counter.
 */
package nortania;

public class OpenCounter {
	private int openCount;
	private final Runnable action;
	private boolean pending;

	public OpenCounter() {
		this(null);
	}

	public OpenCounter(Runnable action) {
		this.action = action;
	}

	public final synchronized boolean tryOpen() {
		if (this.openCount == 0) {
			runPendingAction();
			return true;
		}
		this.pending = true;
		return false;
	}

	private synchronized boolean isPendingAction() {
		return this.pending;
	}

	public final synchronized void open() {
		this.openCount += 1;
		if (this.openCount != 1);
	}

	public final synchronized boolean close() {
		if (!release())
			return false;

		boolean isPending = isPendingAction();

		if (isPending)
			runPendingAction();

		return true;
	}

	protected void runAction() {
		if (this.action != null)
			this.action.run();
	}

	/**
	 * Returns true when the count is already zero or reaches zero. Closing at zero is reported as
	 * an error and treated as reaching zero.
	 */
	private boolean release() {
		if (this.openCount == 0) {
			Preconditions.reportError("Lock too much opened!");
			return true;
		}

		this.openCount -= 1;
		if (this.openCount <= 0)
			return true;

		return false;
	}

	/**
	 * Counts itself as open while the action runs. The finally block clears pending even when the
	 * action throws.
	 */
	private void runPendingAction() {
		open();
		try {
			runAction();
		} finally {
			release();
			this.pending = false;
		}
	}
}
