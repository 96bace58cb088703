package nortania;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

/**
 * Runs the latest scheduled update of a compare panel once the delay has passed without a newer
 * one; earlier updates still waiting are dropped. After an update the first enabled pane of the
 * model gets the focus when none has it.
 */
public final class ScrollTimer implements ActionListener {

	private final DiffModel model;
	private final Timer timer;
	private Runnable pending;

	public ScrollTimer(DiffModel model, int delayMs) {
		this.model = (DiffModel) Preconditions.checkNotNull(model);
		this.timer = new Timer(delayMs, this);
		timer.setRepeats(false);
	}

	public final void schedule(Runnable update) {
		EdtUtils.assertEdt();
		pending = (Runnable) Preconditions.checkNotNull(update);
		timer.restart();
	}

	/**
	 * Drops the waiting update.
	 */
	public final void stop() {
		timer.stop();
		pending = null;
	}

	public final void actionPerformed(ActionEvent e) {
		final Runnable update = pending;
		pending = null;
		if (update != null) {
			update.run();
			new InitialFocusRunner(model.getFocusGroup()).focusFirst();
		}
	}
}
