package nortania;

import javax.swing.JButton;

/**
 * Message with a button that opens a web page and a button that closes the message.
 */
public final class DialogContentImpl extends ButtonBar2 {
  private final OpenBrowserAction browserAction;
  private final String closeText;

  /**
   * The browser button is labelled browserText and opens url; the close button is labelled
   * closeText and is the default button.
   */
  public DialogContentImpl(DialogIcon icon, String title, String message, String moreMessage,
      String browserText, String closeText, AppContext parent, String url) {
    super(icon, title, message, moreMessage);
    Preconditions.checkNotNull((Object) url);
    browserAction = new OpenBrowserAction(browserText, url, url, parent);
    this.closeText = closeText;
  }

  protected final JButton createButtons(Layout layout, ButtonBuilder builder) {
    addButton(browserAction, ButtonImages.HELP, layout, builder);
    return addButton(closeText, 2, ButtonImages.CLOSE, layout, builder);
  }
}
