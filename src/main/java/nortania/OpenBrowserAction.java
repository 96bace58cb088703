/*
 * Opens the current URL in the system browser. The action is enabled exactly when a non-null URL
 * has been set. If the browser cannot be opened, an error dialog asks the user to open the URL by
 * hand.
 */
package nortania;

public class OpenBrowserAction extends CommandAction {

    private final AppContext owner;
    private final String url;
    private String currentUrl;

    public OpenBrowserAction(String name, String helpUrl, AppContext context) {
        // The constructor and setUrl both assert that they run on the event dispatch thread.
        EdtUtils.assertEdt();
        owner = context;
        url = helpUrl;
        setName(name);
        // Starts disabled. The four-argument constructor enables the action through setUrl when it
        // passes a non-null URL.
        setEnabled(false);
    }

    public OpenBrowserAction(String name, String currentUrl, String helpUrl, AppContext owner) {
        this(name, helpUrl, owner);
        setUrl(currentUrl);
    }

    public void perform() {
        openBrowser();
    }

    public final void setUrl(String url) {
        EdtUtils.assertEdt();
        this.currentUrl= url;
        setEnabled(!(url == null));
    }

    protected final boolean openBrowser() {
        if (BrowserLauncher.openUrl(currentUrl)) {
            return true;
        } else {
            // The url given at construction goes to the dialog call, and the failed currentUrl is
            // shown in the message.
            Dialogs.error(url, "Could not open your browser.", "Please open the following URL yourself in the browser: " + currentUrl, owner);
            return false;
        }
    }
}
