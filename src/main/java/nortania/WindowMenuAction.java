package nortania;

import java.awt.Frame;

/**
 * Entry of the Window menu: brings its window to the front. The current window is checked, and
 * sub windows are indented below their main window.
 */
final class WindowMenuAction extends CommandAction {

	private final Frame window;

	WindowMenuAction(Frame window, boolean current, boolean indented) {
		this.window = (Frame) Preconditions.checkNotNull(window);
		final String title = window.getTitle() != null ? window.getTitle() : "";
		setName(indented ? "    " + title : title);
		if (current) {
			setSelectable(true);
			setSelected(true);
		}
	}

	public final void perform() {
		if ((window.getExtendedState() & Frame.ICONIFIED) != 0) {
			window.setExtendedState(window.getExtendedState() & ~Frame.ICONIFIED);
		}
		window.toFront();
		window.requestFocus();
	}
}
