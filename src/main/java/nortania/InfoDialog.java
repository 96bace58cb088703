package nortania;

/**
 * A dialog that only shows information; it has no buttons and is closed with its close box or
 * with Enter.
 */
public abstract class InfoDialog extends DialogContent {
	/** The result of a closed information dialog, as by a cancel button. */
	private static final int CLOSED = 1;

	protected InfoDialog() {
		setResizable(true);
	}

	public void handleAction() {
		close(CLOSED);
	}
}
