package nortania;

/**
 * Shows a change of the shown comparison in the preview of a directory compare window.
 */
final class ViewListenerAdapter implements ViewCallback {

	private final DirectoryCompareFrame frame;

	ViewListenerAdapter(DirectoryCompareFrame frame) {
		this.frame = (DirectoryCompareFrame) Preconditions.checkNotNull(frame);
	}

	public final void viewChanged() {
		frame.refresh();
	}
}
