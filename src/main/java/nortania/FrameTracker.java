package nortania;

import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JFrame;

/**
 * Tracks the open frames, most recently used first, and the dialogs shown for them. Each frame
 * gets its own dialog runner; dialogs go on top of the dialog shown last, else on top of their
 * frame.
 */
public final class FrameTracker {

	public static final FrameTracker INSTANCE = new FrameTracker();

	private final List recentWindows = new ArrayList();
	private final Map frameLists = new HashMap();
	private final List openDialogs = new ArrayList();

	private FrameTracker() {
	}

	/**
	 * Starts tracking the frame and returns the runner for its dialogs.
	 */
	public AppContext attachFrame(JFrame frame) {
		Preconditions.checkNotNull(frame);
		Preconditions.checkArgument(!frameLists.containsKey(frame), "");
		final List windows = new ArrayList();
		frameLists.put(frame, windows);
		frame.addWindowListener(new WindowOrderTracker(this));
		return new WindowTaskRunner(this, windows, frame);
	}

	/**
	 * Runner for dialogs that belong to no frame: they go on top of the frame used last.
	 */
	public AppContext getRoot() {
		return new WindowTaskRunner(this, recentWindows, null);
	}

	static List getRecentWindows(FrameTracker tracker) {
		return tracker.recentWindows;
	}

	static Map getFrameLists(FrameTracker tracker) {
		return tracker.frameLists;
	}

	/**
	 * The dialog shown last that is still open, or null.
	 */
	static Window getTopWindow(FrameTracker tracker) {
		final List dialogs = tracker.openDialogs;
		return dialogs.isEmpty() ? null : (Window) dialogs.get(dialogs.size() - 1);
	}

	/**
	 * Shows the dialog over parent. While it is open it is the top window and listed in windows; a
	 * modal dialog returns when it is closed.
	 */
	static void pushWindow(DialogContent content, boolean modal, Window parent, List windows) {
		EdtUtils.assertEdt();
		final DialogWindow dialog = new DialogWindow(content);
		dialog.setModal(modal);
		dialog.setLocationRelativeTo(parent);
		INSTANCE.openDialogs.add(dialog);
		windows.add(dialog);
		dialog.addWindowListener(new DialogCloseListener(windows));
		try {
			dialog.setVisible(true);
		}
		finally {
			if (modal) {
				INSTANCE.openDialogs.remove(dialog);
				windows.remove(dialog);
			}
		}
	}

	/**
	 * Takes a closed dialog off the lists.
	 */
	private static final class DialogCloseListener extends WindowAdapter {
		private final List windows;

		DialogCloseListener(List windows) {
			this.windows = windows;
		}

		public final void windowClosed(WindowEvent event) {
			INSTANCE.openDialogs.remove(event.getWindow());
			windows.remove(event.getWindow());
		}
	}
}
