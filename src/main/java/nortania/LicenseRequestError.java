package nortania;

import javax.swing.JButton;

/**
 * Error popup shown when the automatic license request fails.
 */
public final class LicenseRequestError extends ButtonBar2 {

    /**
     * Action for opening a URL in the web browser.
     */
    private final OpenBrowserAction openBrowserAction;

    /**
     * Number of previous attempts to request a license.
     */
    private final int attempts;

    /**
     * True when the Foundation Edition may be offered.
     */
    private final boolean foundationAvailable;

    /**
     * Build a new error panel with given title and text. The attempts
     * parameter indicates how many times the user has already tried to
     * request a license.
     */
    public LicenseRequestError(
        String title, String message, int attempts, AppContext kernel, String url, final boolean foundationAvailable) {
        // The hint text includes the url for a manual request.
        super(ButtonBar2.ERROR, title, message,
            "Please make sure that no firewall is blocking the request and try again. "
            + "If it still fails, please try to manually request a license from " + url + ".");

        // kernel must not be null. The check follows super because Java requires the super call
        // first.
        Preconditions.checkNotNull(kernel);

        this.attempts = attempts;
        this.foundationAvailable = foundationAvailable;
        this.openBrowserAction =
            new OpenBrowserLinkAction(this, "Open Browser", url, title, kernel);
    }

    protected final JButton createButtons(Layout layout, ButtonBuilder factory) {
        OpenBrowserAction action = openBrowserAction;

        JButton button;
        button = addButton(action, ButtonImages.ACTION, layout, factory);

        JButton defaultButton;
        defaultButton = addButton(
            "Retry", 8, ButtonImages.ACTION, layout, factory);

        // Foundation Edition is offered only when allowed and after at least one earlier attempt.
        if (foundationAvailable && attempts > 0)
            addButton("Use Foundation Edition", 4, ButtonImages.ACTION, layout, factory);

        String s = Messages.getCancelLabel();
        addButton(s, 1, ButtonImages.CANCEL, layout, null);

        // The returned button is the default one. It is Retry for attempts 0 to 2, and from the
        // third attempt on it is the browser button.
        return (attempts < 3) ? defaultButton : button;
    }

    static void closeDialog(LicenseRequestError dialog, int result) {
        dialog.close(result);
    }
}
