package nortania;

/**
 * A text field for a file name pattern, with the history of patterns it can be added to.
 */
public final class PatternInput extends TextEntryField {
	private final FindHistory history;

	public PatternInput(String key, FindHistory history) {
		super(key);
		this.history = history;
	}

	/**
	 * @return the history, or null if patterns cannot be stored.
	 */
	public final FindHistory getHistory() {
		return history;
	}

	public final void clearText() {
		setText("");
	}
}
