package nortania;

import javax.swing.SwingUtilities;

/**
 * Puts off showing the selected row in the preview while the table of a comparison view is busy
 * loading rows; the preview follows once the table is ready.
 */
final class RowMenu implements Runnable {

	private final ComparisonView view;
	private boolean pending;

	RowMenu(ComparisonView view) {
		this.view = (ComparisonView) Preconditions.checkNotNull(view);
	}

	/**
	 * The preview is brought up to date as soon as the table is no longer busy.
	 */
	final void markPending() {
		if (pending) {
			return;
		}
		pending = true;
		SwingUtilities.invokeLater(this);
	}

	public final void run() {
		if (ComparisonView.getTable(view).isBusy()) {
			SwingUtilities.invokeLater(this);
			return;
		}
		pending = false;
		view.updatePreviewIfShown();
	}
}
