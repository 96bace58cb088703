package nortania;

import javax.swing.KeyStroke;

/**
 * Base of the actions that work on the entries of a request. The request is handed to execute
 * and canRun, and every change of it updates the enabled state.
 */
public abstract class ActionBase2 extends AbstractAction2 {

	protected ActionBase2(RemoveRequest request) {
		super((ObservableBase) Preconditions.checkNotNull(request));
	}

	protected abstract void execute(Action2 request);

	protected abstract boolean canRun(Action2 request);

	/**
	 * The key stroke that triggers the action.
	 */
	protected final void setKey(KeyStroke keyStroke) {
		setKeyStroke(keyStroke);
	}

	protected final void performAction(ObservableBase source) {
		execute((Action2) source);
	}

	protected final boolean isActionEnabled(ObservableBase source) {
		return canRun((Action2) source);
	}
}
