/*
 * Dialog panel announcing a new program version. The constructor builds the message column once: a
 * headline, an HTML download link, an optional upgrade-period note, an optional description and
 * optional version details. It also creates an auto-check checkbox when asked to. buildContent
 * returns that column alone or together with the checkbox. createButtons adds an open-in-browser
 * button, which it returns, and a close button.
 */
package nortania;

import java.util.Date;

import javax.swing.JButton;
import javax.swing.JComponent;

final class UpdateNotificationPanel extends AbstractPanel {

    public UpdateNotificationPanel(ReleaseInfo release, boolean hasAutoCheckObject, LicenseInfo3 info, Date lastLicenseChange, AppContext application) {
        // Without an auto-check object the checkbox stays null, and isAutoCheckSelected then
        // reports false.
        if (hasAutoCheckObject) {
            autoCheckBox= new CheckBoxOption("Automatically check for new program version");
            autoCheckBox.setChecked(true);
        } else {
            autoCheckBox = null;
        }
        String releaseUrl= info.getUrl().toExternalForm();
        // The release URL is passed to the action, so the open button starts enabled.
        openAction = new OpenBrowserAction("Open in Browser", releaseUrl, "Check for New Version", application);
        setName("Check for New Version");
        GridLayoutBuilder       builder = new GridLayoutBuilder();
        builder.begin();
        int row= builder.currentRow();
        String message=
                !info.isReadOnly() || info.getCaption() == null ? "A new version of " + release.getVersion() + " is available." : info.getCaption();
        JComponent textArea= TextAreas.createWrappedText(message, FileResolver.emphasizedFont(), 300);
        builder.add(textArea, row, 0);
        builder.addSpacer();
        row= builder.currentRow();
        String releaseLabel= formatReleaseLabel(info);
        HtmlPanel htmlViewer= new HtmlPanel(300);
        htmlViewer.setHtml(releaseLabel);
        htmlViewer.addLinkListener(new BrowserLauncher());
        builder.add(htmlViewer.getComponent(), row, 0);
        // The upgrade note needs the last license change, the info's modified date and the info's
        // path. If any of them is null, the note is skipped.
        if (!(lastLicenseChange == null || info.getModified() == null || info.getPath() == null)) {
            // Matching paths give the plain free-upgrade note. Differing paths mean a major
            // version. Then a modified date after the last license change picks the expired-period
            // note, and otherwise the within-period note is used.
            String
                    note =
                    !KeyStrokes.same(info.getPath(), release.getUrl())
                            ? (info
                            .getModified()
                            .after(lastLicenseChange) ? "Note that this is a major new version, but your free upgrade period has already expired. You are welcome to evaluate the new version for free. If you like it, you may purchase an update license for a reduced price."
                            : "You may use this major new version for *free* because it has been released within your free upgrade period.")
                            : "You may use this new version for free.";
            builder.nextRow();
            row= builder.currentRow();
            JComponent label= TextAreas.createWrappedText(note, FileResolver.smallFont(), 300);
            builder.add(label, row, 0);
        }
        if (info.getDescription() != null) {
            builder.nextRow();
            row= builder.currentRow();
            JComponent label= TextAreas.createWrappedText(info.getDescription(), FileResolver.smallFont(), 300);
            builder.add(label, row, 0);
        }
        // The caption is shown as version details only when the info is not read-only, because in
        // the read-only case it was already used as the headline.
        if (!info.isReadOnly() && info.getCaption() != null) {
            builder.nextRow();
            row= builder.currentRow();
            JComponent label = TextAreas.createWrappedText("Version details:\n" + info.getCaption(), FileResolver.smallFont(), 300);
            builder.add(label, row, 0);
        }
        messagePanel= builder.build();
    }

    protected final JButton createButtons(Layout buttons) {
        JButton openButton = buttons.addButton(openAction, ButtonImages.OPEN);
        buttons.addButton(new CloseAction(this, Names.closeLabel(), 0), ButtonImages.CLOSE);
        return openButton;
    }

    protected final JComponent buildContent() {
        if (autoCheckBox == null) {
            // Without a checkbox, the message column is the whole content.
            return messagePanel;
        }
        GridLayoutBuilder builder= new GridLayoutBuilder();
        builder.begin();
        builder.currentRow();
        builder.addSpacer();
        builder.currentRow();
        builder.add(messagePanel, 0, 0);
        builder.add(autoCheckBox.getComponent(), 2, 0, 1, 1, true, true, true, false);
        return builder.build();
    }

    /**
     * A read-only info with a caption gets "Please visit" followed by the URL as link text.
     * Otherwise the link reads "Download version " plus the name, for example <a
     * href="url">Download version name</a>.
     */
    private static String formatReleaseLabel(LicenseInfo3 licenseInfo) {
        String url = licenseInfo.getUrl().toExternalForm();
        String name= licenseInfo.getName();
        StringBuffer buf = new StringBuffer();
        buf.append("<html>");
        buf.append("<body>");
        if ((licenseInfo.isReadOnly()) && (licenseInfo.getCaption() != null)) {
            buf.append("Please visit <a href=\"");
            buf.append(url);
            buf.append("\">");
            buf.append(url);
            buf.append("</a>");
        } else {
            buf.append("<a href=\"");
            buf.append(url);
            buf.append("\">");
            buf.append("Download version ");
            buf.append(name);
            buf.append("</a>");
        }
        buf.append("</body>");
        buf.append("</html>");
        return buf.toString();
    }

    public final boolean isAutoCheckSelected() {
        if ((autoCheckBox != null) && (autoCheckBox.isChecked())) {
            return true;
        } else {
            return false;
        }
    }
    private final CommandAction openAction;
    /**
     * Null when the panel was created without an auto-check object.
     */
    private final CheckBoxOption autoCheckBox;
    private final JComponent    messagePanel;
}
