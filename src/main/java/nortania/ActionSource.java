package nortania;

import java.awt.event.ActionListener;

/**
 * Holds the listener an ActionPerformTask hands its action event to. The listener may be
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

	static ActionListener getListener(ActionSource source) {
		return source.listener;
	}
}
