package nortania;

/**
 * Thread which takes <code>Runnables</code> from a <code>WorkQueue</code> and executes
 * them.
 */
final class WorkerThread extends Thread {

  private static final Logger2 log = LoggerFactory.getLogger("q.workerThread");
  /**
   * Shared by all instances, so each thread gets its own numeric suffix starting at 1.
   */
  private static int threadCount = 1;

  /** the queue that holds the work to be done */
  private final WorkQueue queue;

  /** optional callback; stored, but not invoked here */
  private final ValueProvider callback;

  public WorkerThread(final String name, final WorkQueue queue,
      final ValueProvider callback) {
    // Names come out as e.g. "worker-1", then "worker-2" for the next thread built with "worker".
    super(name + "-" + (threadCount++));
    Preconditions.checkNotNull(queue);

    this.callback = callback;
    this.queue = queue;
    // MIN_PRIORITY + 1 is 2 on Java's 1 to 10 priority scale.
    setPriority(Thread.MIN_PRIORITY + 1); // run with low priority
  }

  public final void run() {
    while (true) {
      log.debug("Waiting for runnable");
      // A null from the queue is the only way this loop ends.
      final Runnable runnable = this.queue.next();
      if (runnable != null) {
        log.debug("Start processing runnable "
            + ObjectDescriber.describe(runnable));
        try {
          runnable.run();
          log.debug("Runnable processed");
        } catch (final Throwable thr) {
          // Catch all errors to avoid interruption of work
          log.debug("Error processing runnable", thr);
          Preconditions.reportError("Exception occurred", thr);
        } finally {
          // always indicate that the Thread has processed a current task
          this.queue.taskFinished();
          if (this.callback != null) {
          }
        }
      } else {
        // No more work: terminate the current Thread.
        log.debug("Thread finished");
        return;
      }
    }
  }
}
