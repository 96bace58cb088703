package nortania;

/**
 * Closes its frame the way the user does, so the frame may still refuse.
 */
final class ActionTask extends CommandAction {

	private final BaseFrame frame;

	ActionTask(BaseFrame frame) {
		this.frame = (BaseFrame) Preconditions.checkNotNull(frame);
	}

	public final void perform() {
		frame.requestHide();
	}
}
