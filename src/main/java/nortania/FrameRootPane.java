package nortania;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JRootPane;

/**
 * Root pane of a BaseFrame. It passes the frame's "windowModified" flag on to macOS, which marks
 * the close button of a modified document window.
 */
final class FrameRootPane extends JRootPane {

	private final BaseFrame frame;

	FrameRootPane(BaseFrame frame) {
		this.frame = frame;
		addPropertyChangeListener("windowModified", new ModifiedListener(this));
	}

	public final String toString() {
		return "root pane of " + frame.getTitle();
	}

	private static final class ModifiedListener implements PropertyChangeListener {
		private final FrameRootPane pane;

		ModifiedListener(FrameRootPane pane) {
			this.pane = pane;
		}

		public final void propertyChange(PropertyChangeEvent event) {
			pane.putClientProperty("Window.documentModified", event.getNewValue());
		}
	}
}
