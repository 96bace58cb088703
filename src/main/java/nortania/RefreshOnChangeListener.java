package nortania;

/**
 * Updates the add action whenever the pattern text changes.
 */
final class RefreshOnChangeListener implements Listener {
	private final AddItemAction action;

	RefreshOnChangeListener(AddItemAction action) {
		this.action = action;
	}

	public final void handle(Command command) {
		AddItemAction.refresh(action);
	}
}
