package nortania;

/**
 * Coalescing timer for periodic display updates: bursts of requests lead to one onTimeout on the
 * event thread.
 */
public abstract class TimerTask extends CoalescingTimer {

	protected TimerTask(int delayMs, boolean repeat) {
		super(delayMs, repeat);
	}
}
