package nortania;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

/**
 * Shows short notes in a status bar (e.g. what was undone); a note is cleared after a few seconds
 * unless another message was shown meanwhile.
 */
public final class StatusReporter implements MessageSink, ActionListener {

	private static final int SHOW_TIME = 5000;

	private final StatusBar statusBar;
	private final Timer timer;
	private String shown;

	public StatusReporter(StatusBar statusBar) {
		this.statusBar = (StatusBar) Preconditions.checkNotNull(statusBar);
		this.timer = new Timer(SHOW_TIME, this);
		timer.setRepeats(false);
	}

	public final void report(String message) {
		statusBar.report(message);
		shown = statusBar.getMessage();
		timer.restart();
	}

	public final void actionPerformed(ActionEvent e) {
		if (shown != null && shown.equals(statusBar.getMessage())) {
			statusBar.report(null);
		}
		shown = null;
	}
}
