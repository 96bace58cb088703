package nortania;

/**
 * Told when a directory comparison session starts and ends a task (comparing, refreshing), so the
 * window shows it is busy meanwhile. Both are called on the event thread.
 */
public interface ComparisonListener {

	void showBusy();

	void hideBusy();
}
