/*
 * Status label, progress bar and optional stop button that report work in progress. setProgress,
 * setStatus, setSelected and refreshBusy only hand a runnable to EdtUtils.runOnEdt rather than
 * touching the components themselves. start and stop bracket a job: start shows the wait cursor on
 * the enclosing window, and stop restores the cursor that start saved. Static access methods
 * expose the private components and action to other classes in the package.
 */
package nortania;

import java.awt.Cursor;
import java.awt.Window;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

public final class ProgressPanel
implements Selectable, ProgressListener {
	/**
	 * Holds the selected flag. stop clears it, and triggerSelection triggers it while holding the
	 * panel's lock.
	 */
	private final SelectionState selection = new SelectionState();
	private final JLabel statusLabel = new JLabel(Messages.getIdleText());
	private final JProgressBar progressBar;
	private final CommandAction action;
	private final JButton button;
	private Cursor previousCursor;

	public ProgressPanel(boolean showButton) {
		this.statusLabel.setFont(FileResolver.smallFont());
		UiUtils.fixSizeToPreferred(this.statusLabel);
		this.progressBar = new JProgressBar(0, 100);
		// Without a button, action and button stay null and getComponent builds the single-row
		// layout.
		if (showButton) {
			this.action = new StopAction(this);
			this.action.setName(Messages.getButtonText());
			// The stop action starts disabled.
			this.action.setEnabled(false);
			this.button = ButtonFactory.createButton(this.action);
		} else {
			this.action = null;
			this.button = null;
		}
	}

	@Override
	public final void setProgress(double progress) {
		// The bar itself was built with the range 0 to 100.
		EdtUtils.runOnEdt(new ProgressUpdate(this, progress));
	}

	@Override
	public final void setStatus(String status) {
		EdtUtils.runOnEdt(new StatusUpdate(this, status));
	}

	@Override
	public final boolean isSelected() {
		return this.selection.isSelected();
	}

	@Override
	public final void setSelected(boolean selected) {
		// Stored before the UI update is queued, so isSelected reflects the new value at once.
		this.selection.setSelected(selected);
		EdtUtils.runOnEdt(new SelectionUpdate(this, selected));

		refreshBusy();
	}

	public final void refreshBusy() {
		EdtUtils.runOnEdt(new BusyRefresh(this));
	}

	/**
	 * The boolean argument is not consulted. The layout depends only on whether a button exists.
	 */
	public final JComponent getComponent(boolean b) {
		if (this.button == null) {
			GridLayoutBuilder gridLayoutBuilder;
			(gridLayoutBuilder = new GridLayoutBuilder()).addRow();
			gridLayoutBuilder.addColumn();
			gridLayoutBuilder.addGap();
			gridLayoutBuilder.addColumn();
			gridLayoutBuilder.add(this.statusLabel, 0, 0);
			gridLayoutBuilder.add(this.progressBar, 2, 0);
			return gridLayoutBuilder.build();
		}
		// With a button, a fill row is added as a second row. The label and bar receive extra span
		// arguments, and the button sits in the third column, index 4, on row 1.
		GridLayoutBuilder gridLayoutBuilder;
		(gridLayoutBuilder = new GridLayoutBuilder()).addRow();
		gridLayoutBuilder.addFillRow();
		gridLayoutBuilder.addColumn();
		gridLayoutBuilder.addGap();
		gridLayoutBuilder.addColumn();
		gridLayoutBuilder.addGap();
		gridLayoutBuilder.addColumn();
		gridLayoutBuilder.add(this.statusLabel, 0, 0, 1, 2);
		gridLayoutBuilder.add(this.progressBar, 2, 0, 1, 2);
		gridLayoutBuilder.add(this.button, 4, 1);
		return gridLayoutBuilder.build();
	}

	/**
	 * Requires the label to be inside a window; otherwise the window is null. The cursor in use is
	 * saved for stop.
	 */
	public final void start() {
		this.statusLabel.setText(Messages.getIdleText());
		this.progressBar.setValue(0);
		Window window = SwingUtilities.getWindowAncestor(this.statusLabel);
		this.previousCursor = window.getCursor();
		window.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	}

	/**
	 * Must follow start, because it restores the cursor that start saved. The label must still be
	 * inside a window.
	 */
	public final void stop() {
		this.selection.clear();

		Window window = SwingUtilities.getWindowAncestor(this.statusLabel);
		window.setCursor(this.previousCursor);
	}

	/**
	 * Synchronizes on the panel itself while triggering the selection.
	 */
	static void triggerSelection(ProgressPanel panel) {
		synchronized (panel) {
			panel.selection.trigger();
		}
	}

	static JProgressBar accessProgressBar(ProgressPanel panel) {
		return panel.progressBar;
	}

	static JLabel accessStatusLabel(ProgressPanel panel) {
		return panel.statusLabel;
	}

	static CommandAction accessAction(ProgressPanel panel) {
		return panel.action;
	}

	static JButton accessButton(ProgressPanel panel) {
		return panel.button;
	}
}
