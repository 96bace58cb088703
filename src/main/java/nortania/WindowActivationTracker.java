package nortania;

import javax.swing.Timer;

/**
 * Follows which frame is active. Switching between two frames deactivates one and activates the
 * other; the change is reported once, shortly after the events have settled, and an activated
 * ClosableWindow is told through onActivate.
 */
public final class WindowActivationTracker {

	private static final WindowActivationTracker instance = new WindowActivationTracker();

	private final Timer timer;
	private BaseFrame pending;
	private BaseFrame active;

	private WindowActivationTracker() {
		timer = new Timer(100, new ActionHandler(this));
		timer.setRepeats(false);
	}

	public static WindowActivationTracker getInstance() {
		return instance;
	}

	public void windowActivated(BaseFrame frame) {
		Preconditions.checkNotNull(frame);
		pending = frame;
		timer.restart();
	}

	public void windowDeactivated(BaseFrame frame) {
		Preconditions.checkNotNull(frame);
		if (pending == frame) {
			pending = null;
		}
		timer.restart();
	}

	static void fireActivationChange(WindowActivationTracker tracker) {
		if (tracker.active == tracker.pending) {
			return;
		}
		tracker.active = tracker.pending;
		if (tracker.active instanceof ClosableWindow) {
			((ClosableWindow) tracker.active).onActivate();
		}
	}
}
