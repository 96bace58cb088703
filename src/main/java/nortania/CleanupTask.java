package nortania;

/**
 * Moves the focus via the focus runner, then runs the callback once.
 */
public final class CleanupTask implements Runnable {
  private final InitialFocusRunner worker;
  private Runnable callback;

  public CleanupTask(FocusGroup group, Runnable callback) {
    this.worker = new InitialFocusRunner(group);
    this.callback = callback;
  }

  /**
   * The callback is cleared before it runs, so repeated runs invoke it at most once.
   */
  public final void run() {
    worker.focusFirst();
    if (callback != null) {
      Runnable t = callback;
      callback = null;
      t.run();
    }
  }
}
