package nortania;

/**
 * Updates the add action whenever the selection changes.
 */
final class RefreshOnSelectListener implements Executable {
	private final AddItemAction action;

	RefreshOnSelectListener(AddItemAction action) {
		this.action = action;
	}

	public final void execute() {
		AddItemAction.refresh(action);
	}
}
