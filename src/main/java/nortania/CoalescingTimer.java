package nortania;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

/**
 * A {@code CoalescingTimer} coalesces successive schedule requests into a
 * single call of {@link #onTimeout()}, which is dispatched via
 * {@code EdtUtils}.
 */
public abstract class CoalescingTimer implements ActionListener {

    protected abstract void onTimeout();

    /**
     * Creates a non-repeating, non-coalescing Swing timer.
     *
     * @param delayMs How long after a schedule a coalesced firing occurs.
     * @param repeat If true, a call to {@code schedule} while the timer is
     *        running restarts the timer once it expires instead of firing.
     */
    public CoalescingTimer(int delayMs, boolean repeat) {
        // The Swing timer fires once per restart and never coalesces. Repeating is handled through
        // repeats and pending instead.
        this.timer = new Timer(delayMs, this);
        this.repeats = repeat;
        timer.setRepeats(false);
        timer.setCoalesce(false);
    }

    /**
     * Schedules a firing. If the timer is already running, the firing is
     * either delayed once more (if configured on construction) or merged
     * into the running one.
     */
    public final synchronized void schedule() {
        // scheduled marks that a firing is owed. pending is set only while the timer runs, and
        // only when repeats is true.
        scheduled = true;
        if (timer.isRunning()) {
            // Example with delayMs 25 and repeats true: schedule at 0 and again at 10 restarts the
            // timer at 25, which then fires at 50. With repeats false, the same calls fire once at
            // 25.
            pending = repeats;
        } else {
            timer.restart();
        }
    }

    /**
     * Marks a firing as scheduled and dispatches it immediately.
     */
    public final void fireNow() {
        synchronized (this) {
            scheduled = true;
        }
        dispatch();
    }

    /**
     * Fires the scheduled event, if any.
     */
    private void dispatch() {
        synchronized (this) {
            if (!scheduled) {
                return;
            }
            scheduled = false;
            // Clearing scheduled and stopping the timer here means a firing already taken by
            // fireNow is not repeated when the timer would have expired.
            timer.stop();
        }
        // Posted after the lock is released.
        EdtUtils.runOnEdt(new TimeoutTask(this));
    }

    /**
     * Processes a timeout for the underlying {@code Timer}. Either restarts
     * the timer or dispatches a {@code Runnable} that calls {@code
     * onTimeout}.
     */
    @Override
    public final void actionPerformed(ActionEvent e) {
        synchronized (this) {
            // A deferred request costs one extra full delay and then dispatches normally.
            if (pending) {
                pending = false;
                timer.restart();
                return;
            }
        }
        dispatch();
    }

    static boolean isScheduled(CoalescingTimer coalescingTimer) {
        return coalescingTimer.scheduled;
    }

    static Timer getTimer(CoalescingTimer coalescingTimer) {
        return coalescingTimer.timer;
    }

    private final Timer timer;
    private final boolean repeats;
    private boolean pending;
    private boolean scheduled;
}
