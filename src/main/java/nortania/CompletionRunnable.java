package nortania;

/**
 * Carries out a focus request of a dual pane view once the new state is shown: the requested
 * match is selected in the pane and the pane gets the focus. The request is cleared either way;
 * without a pane (its side is no longer shown) nothing is selected.
 */
final class CompletionRunnable implements Runnable {

	private final DualPaneView view;
	private final DiffItem pane;

	CompletionRunnable(DualPaneView view, DiffItem pane) {
		this.view = (DualPaneView) Preconditions.checkNotNull(view);
		this.pane = pane;
	}

	public final void run() {
		final Match selection = DualPaneView.peekFocusSelection(view);
		DualPaneView.clearFocusSide(view, null);
		DualPaneView.clearFocusSelection(view, null);
		if (pane == null || selection == null) {
			return;
		}
		final SelectionPoint point = pane.getHelper().createView(selection);
		SettingsPanel.selectItem(pane, point, true);
	}
}
