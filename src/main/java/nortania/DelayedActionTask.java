package nortania;

/**
 * The refresh timer of a dual pane view: bursts of requests end in one flush of the view's state.
 */
final class DelayedActionTask extends CoalescingTimer {

	private final DualPaneView view;

	DelayedActionTask(DualPaneView view, int delayMs, boolean repeat) {
		super(delayMs, repeat);
		this.view = (DualPaneView) Preconditions.checkNotNull(view);
	}

	protected final void onTimeout() {
		DualPaneView.flushState(view);
	}
}
