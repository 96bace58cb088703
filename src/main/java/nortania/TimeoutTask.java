package nortania;

/**
 * Calls onTimeout of its timer; posted to the event thread by CoalescingTimer.
 */
final class TimeoutTask implements Runnable {

    private final CoalescingTimer timer;

    TimeoutTask(CoalescingTimer timer) {
        this.timer = timer;
    }

    public final void run() {
        timer.onTimeout();
    }
}
