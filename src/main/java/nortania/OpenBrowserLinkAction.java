package nortania;

/**
 * "Open Browser" of the failed license request: opens the page for requesting a license by hand
 * and closes the error dialog, which ends the request.
 */
final class OpenBrowserLinkAction extends OpenBrowserAction {
	/** The result the error dialog is closed with: neither retry nor Foundation edition. */
	private static final int CLOSE_RESULT = 1;

	private final LicenseRequestError dialog;

	OpenBrowserLinkAction(final LicenseRequestError dialog, final String name, final String url, final String title,
			final AppContext context) {
		super(name, url, title, context);
		this.dialog = (LicenseRequestError) Preconditions.checkNotNull(dialog);
	}

	/**
	 * When the browser cannot be opened the URL has been shown, and the dialog stays open.
	 */
	public final void perform() {
		if (openBrowser()) {
			LicenseRequestError.closeDialog(dialog, CLOSE_RESULT);
		}
	}
}
