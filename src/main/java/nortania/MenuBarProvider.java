package nortania;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

/**
 * Host of the application's window group. On macOS a small menu bar stays available while no
 * window is open, so the program keeps running; elsewhere the program ends with its last window.
 * The settings are saved whenever the last window has closed.
 */
final class MenuBarProvider implements WindowHost {
	private final ComparisonController controller;

	MenuBarProvider(final ComparisonController controller) {
		this.controller = (ComparisonController) Preconditions.checkNotNull(controller);
	}

	public final JMenuBar getMenuBar() {
		if (!OsCheck.isMac()) {
			return null;
		}
		final NewWindowAction newWindow = new NewWindowAction(controller);
		newWindow.setName("New Window");
		newWindow.setShortDescription("Open a new directory compare window.");
		final JMenu fileMenu = new JMenu("File");
		fileMenu.add(new JMenuItem(newWindow));
		final JMenuBar menuBar = new JMenuBar();
		menuBar.add(fileMenu);
		return menuBar;
	}

	public final void onAllWindowsClosed() {
		controller.flushState();
	}

	private static final class NewWindowAction extends CommandAction {
		private final ComparisonController controller;

		NewWindowAction(final ComparisonController controller) {
			this.controller = controller;
		}

		public final void perform() {
			controller.openDirectoryCompare(null, null);
		}
	}
}
