package nortania;

/**
 * Profile settings pages that are shown through a context: each page is handed to activate.
 */
abstract class ContextBase extends SettingsPage {

	protected ContextBase() {
	}

	/**
	 * Shows the page, e.g. as a category of the settings dialog.
	 */
	protected abstract void activate(NamedPanel panel);

	protected final void addPage(NamedPanel page) {
		activate(page);
	}
}
