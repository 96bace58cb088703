package nortania;

import javax.swing.SwingUtilities;

/**
 * Performs a coalesced notify from {@link ObservableBase}.
 */
final class CoalescedRunnable implements Runnable {
  /** The observable that notifies the listeners. */
  private final ObservableBase observable;

  /** Is there a runnable scheduled? */
  private boolean scheduled;

  /**
   * Constructor.
   * 
   * @param anObservable
   *                The observable that notifies the listeners.
   */
  CoalescedRunnable(ObservableBase anObservable) {
    observable = anObservable;
  }

  /**
   * Schedules a new runnable if this is necessary.
   */
  private synchronized void schedule() {
    // Calls made while a run is pending are dropped, so any number of requests before the EDT gets
    // to this yields one notifyListeners.
    if (scheduled) {
      return;
    }

    // Schedule a runnable.
    scheduled = true;
    SwingUtilities.invokeLater(this);
  }

  /** {@inheritDoc} */
  public void run() {
    try {
      // Fire the event.
      observable.notifyListeners();
    } finally {
      // We got out.
      synchronized (CoalescedRunnable.this) {
        // The flag is cleared even when a listener throws. Requests made during notification are
        // dropped, because the flag is still set until here.
        scheduled = false;
      }
    }
  }

  /**
   * Schedules the given runnable unless it is already scheduled.
   * 
   * @param aRunnable
   *                The runnable to schedule, not null.
   */
  static void requestRun(CoalescedRunnable aRunnable) {
    aRunnable.schedule();
  }
}
