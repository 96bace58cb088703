package nortania;

import java.io.File;

/**
 * Base of the file actions of a merge window (e.g. Save). The action follows the window's action
 * host: it is enabled while the host is enabled and the subclass finds it applicable. When the
 * host itself is the request it is handed to onApply and isEnabledFor; otherwise they get null.
 */
public abstract class ActionBase3 extends AbstractComparisonFileAction {

	protected ActionBase3(Host host) {
		super(host);
	}

	protected abstract void onApply(Action2 request);

	protected abstract boolean isEnabledFor(Action2 request);

	protected final void onDefault(ObservableBase host) {
		onApply(asRequest(host));
	}

	protected final boolean isEnabledFor(ObservableBase host) {
		return isEnabledFor(asRequest(host));
	}

	/**
	 * Computes the enabled state anew.
	 */
	public final void updateState() {
		execute();
	}

	/**
	 * Writes the text into the file in the encoding of the first filter (the second one's when
	 * this Java does not know it); see AbstractComparisonFileAction.saveComparison. Returns false
	 * after a failure was shown to the user.
	 */
	protected static boolean applyChange(File file, Comparison text, Filter filter, Filter fallback,
			AppContext context) {
		return saveComparison(file, text, filter, fallback, context);
	}

	private static Action2 asRequest(ObservableBase host) {
		return host instanceof Action2 ? (Action2) host : null;
	}
}
