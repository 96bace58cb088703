/*
 * Builds and shows message dialogs that carry an extra button for opening a web page. The static
 * openDialog helpers all route through openDialogInternal and differ only in the icon (information
 * or warning) and the button text, which defaults to Messages.ok(). openDialogInternal wraps the
 * arguments in a DialogContentImpl, passes it through EdtUtils.waitOn and hands the result to
 * Dialogs.showDialog. As a dialog body, an ActionButton adds one button bound to an
 * OpenBrowserAction for its url, followed by its help text.
 */
package nortania;

import javax.swing.JButton;

/**
 * A message box with an additional button that opens a web page.
 */
public final class ActionButton extends ButtonBar2 {

    private final String helpText;
    private final OpenBrowserAction action;

    public static void openDialog(String title, String produceNewFile,
                                  String newFileName, String iconImage,
                                  String url,
                                  AppContext parent) {
        // Supplies Messages.ok() as the button text, so this is openDialogWith with the default
        // label.
        openDialogWith(title, produceNewFile, newFileName, iconImage, url, Messages.ok(), parent);
    }

    public static void openDialogWith(String title, String produceNewFile,
                                      String newFileName,
                                      String iconImage,
                                      String url,
                                      String overnightSpider,
                                      AppContext parent) {
        openDialogInternal(INFO_ICON, title, produceNewFile, newFileName, iconImage, url, overnightSpider, parent);
    }

    public static void openWarningDialog(String title, String produceNewFile,
                                         String newFileName,
                                         String iconImage,
                                         String url,
                                         AppContext parent) {
        openDialogInternal(WARNING_ICON, title, produceNewFile, newFileName, iconImage, url, Messages.ok(), parent);
    }

    public ActionButton(DialogIcon dialogIcon, String label, String toolTip,
                        String iconName, String url,
                        String helpText, AppContext parent) {
        // The url and parent are null-checked only after the superclass constructor has run, so a
        // null argument fails construction at that point.
        super(dialogIcon, label, toolTip, iconName);
        Checks.checkNotNull(url);
        Checks.checkNotNull(parent);

        // The browser action holds the url from here on; setMessage later replaces it, so text
        // passed there becomes the address that is opened.
        action = new OpenBrowserAction(url, label, parent);
        this.helpText = helpText;
    }

    protected final JButton createButtons(Layout labelconstraints, ButtonBuilder layoutbuilder) {
        JButton button = addButton(action, ButtonImages.HELP, labelconstraints, layoutbuilder);
        // The help text goes in after the button, with the INFO image.
        addText(helpText, 0, ButtonImages.INFO, labelconstraints, null);
        return button;
    }

    /**
     * Despite its name, this changes the address the help button opens, not any text shown in the
     * dialog.
     */
    public final void setMessage(String text) {
        action.setUrl(text);
    }

    private static void openDialogInternal(DialogIcon icon, String title,
                                           String produceNewFile,
                                           String newFileName,
                                           String iconImage,
                                           String url,
                                           String text,
                                           AppContext parent) {
        DialogContent content = new DialogContentImpl(icon, title, produceNewFile,
                newFileName, iconImage, text, parent, url);
        // The object returned by EdtUtils.waitOn, not the one just built, is what reaches
        // Dialogs.showDialog.
        content = (DialogContent) EdtUtils.waitOn(content);
        Dialogs.showDialog(content, parent);
    }
}
