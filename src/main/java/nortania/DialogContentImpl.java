package nortania;

import javax.swing.JButton;

/**
 * Message with a button that opens a web page and a button that closes the message.
 */
public final class DialogContentImpl extends ButtonBar2 {
  private final String browserText;
  private final String url;
  private final AppContext parent;
  private final String closeText;

  /**
   * The browser button is labelled browserText and opens url; the close button is labelled
   * closeText and is the default button.
   */
  public DialogContentImpl(DialogIcon icon, String title, String message, String moreMessage,
      String browserText, String closeText, AppContext parent, String url) {
    super(icon, title, message, moreMessage);
    Preconditions.checkNotNull(url);
    this.browserText = browserText;
    this.url = url;
    this.parent = parent;
    this.closeText = closeText;
  }

  protected final JButton createButtons(Layout layout, ButtonBuilder builder) {
    // The action must be made on the event thread, where the buttons are built; the content may
    // be made on another thread.
    final OpenBrowserAction browserAction = new OpenBrowserAction(browserText, url, url, parent);
    addButton(browserAction, ButtonImages.HELP, layout, builder);
    return addButton(closeText, 2, ButtonImages.CLOSE, layout, builder);
  }
}
