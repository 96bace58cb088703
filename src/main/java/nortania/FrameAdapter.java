package nortania;

/**
 * A directory compare window as the configuration of its session.
 */
final class FrameAdapter implements SessionConfig {

	private final DirectoryCompareFrame frame;

	FrameAdapter(DirectoryCompareFrame frame) {
		this.frame = (DirectoryCompareFrame) Preconditions.checkNotNull(frame);
	}

	public final AppContext getContext() {
		return frame.getSessionTracker();
	}
}
