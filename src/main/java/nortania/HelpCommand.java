package nortania;

/**
 * Closes the chooser dialog with a fixed result, e.g. as its Cancel button.
 */
final class HelpCommand extends CommandAction {

	private final FileChooserDialog dialog;
	private final int result;

	HelpCommand(FileChooserDialog dialog, String name, int result) {
		this.dialog = dialog;
		this.result = result;
		setName(name);
	}

	public final void perform() {
		dialog.close(result);
	}
}
