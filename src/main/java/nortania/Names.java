package nortania;

/**
 * Labels shared by several dialogs and actions.
 */
public final class Names {

	private Names() {
	}

	/**
	 * The check item of the chooser tree that lists hidden directories too.
	 */
	public static String applyLabel() {
		return "Show Hidden Directories";
	}

	public static String closeLabel() {
		return "Close";
	}

	/**
	 * The label of a plain dialog button.
	 */
	public static String getDefault() {
		return "OK";
	}

	public static String removeEntries() {
		return "Remove";
	}

	/**
	 * Labels of actions that open a dialog end with an ellipsis, e.g. "Settings...". A label that
	 * already has one is returned unchanged.
	 */
	public static String dialogLabel(String label) {
		Preconditions.checkNotNull(label);
		if (label.endsWith("...")) {
			return label;
		}
		return label + "...";
	}
}
