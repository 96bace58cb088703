package nortania;

/**
 * Shows a change of the session of a directory compare window in its title.
 */
final class SessionListenerAdapter implements ViewCallback {

	private final DirectoryCompareFrame frame;

	SessionListenerAdapter(DirectoryCompareFrame frame) {
		this.frame = (DirectoryCompareFrame) Preconditions.checkNotNull(frame);
	}

	public final void viewChanged() {
		frame.refresh2();
	}
}
