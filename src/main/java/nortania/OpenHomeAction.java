package nortania;

import java.io.File;

/**
 * Shows the user's home directory in the chooser tree.
 */
final class OpenHomeAction extends CommandAction {

	private final FileTreePanel panel;

	OpenHomeAction(FileTreePanel panel) {
		this.panel = (FileTreePanel) Preconditions.checkNotNull(panel);
		setName("Home");
		setShortDescription("Show the home directory.");
	}

	public final void perform() {
		panel.setFile(new File(System.getProperty("user.home")));
	}
}
