package nortania;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

/**
 * Hands action events to a listener on a later turn of the event queue. The listener may be
 * replaced until the event is delivered.
 */
public final class ActionSource {

	private ActionListener listener;

	public ActionSource(ActionListener listener) {
		this.listener = (ActionListener) Preconditions.checkNotNull(listener);
	}

	public void setListener(ActionListener listener) {
		this.listener = (ActionListener) Preconditions.checkNotNull(listener);
	}

	public void fireLater(ActionEvent event) {
		Preconditions.checkNotNull(event);
		SwingUtilities.invokeLater(new ActionPerformTask(this, event));
	}

	static ActionListener getListener(ActionSource source) {
		return source.listener;
	}
}
