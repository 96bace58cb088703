package nortania;

/**
 * The pages of a profile's settings: "Display", "File Filters" and "File Encoding". The same
 * pages serve the profile "Settings" dialog and the "Directory Compare Defaults" of the
 * preferences; subclasses decide where a page is shown. load takes the pages' values over into
 * the settings, save shows the settings in the pages.
 */
public abstract class SettingsPage {
	private final DisplayOptionsPanel displayPage = new DisplayOptionsPanel();
	private final FileFiltersPage filtersPage = new FileFiltersPage();
	private final FileEncodingOptions encodingPage = new FileEncodingOptions();

	protected SettingsPage() {
	}

	/**
	 * Shows the page in the dialog.
	 */
	protected abstract void addPage(NamedPanel page);

	/**
	 * Adds the pages; called once, before the dialog is shown.
	 */
	public final void init() {
		addPage(displayPage);
		addPage(filtersPage);
		addPage(encodingPage);
	}

	/**
	 * @throws ParseFailure naming the input to correct; the settings may then be partly updated.
	 */
	public final void load(ProfileSettings settings) throws ParseFailure {
		Preconditions.checkNotNull(settings);
		displayPage.saveSettings(settings);
		filtersPage.saveSettings(settings);
		encodingPage.writeSettings(settings.getEncodingSettings());
	}

	public final void save(ProfileSettings settings) {
		Preconditions.checkNotNull(settings);
		displayPage.loadSettings(settings);
		filtersPage.loadSettings(settings);
		encodingPage.readSettings(settings.getEncodingSettings());
	}
}
