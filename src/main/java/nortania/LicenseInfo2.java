/*
 * Supplies the licensing dialogs with the product name, purchase text, a purchase link and a
 * restart prompt, backed by a LicenseManager and a WindowGroup. The purchase link is fixed at
 * construction, switching to an update page that carries the URL-encoded license text when one can
 * be read. The static helpers store File, Date and Color values as a string, a long and an int,
 * writing null for a null value and turning a stored null back into null on reading.
 */
package nortania;

import java.awt.Color;
import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Date;

public class LicenseInfo2 implements RunTarget {
    private String purchaseUrl;
    private WindowGroup restartAction;
    private LicenseManager license;

    /**
     * Both arguments must be non-null; the license text is read once here, so later license
     * changes don't alter the link.
     */
    public LicenseInfo2(LicenseManager licenseManager, WindowGroup restart) {
        this.license = (LicenseManager) Preconditions.checkNotNull(licenseManager);
        this.restartAction = (WindowGroup) Preconditions.checkNotNull(restart);
        String licenseFile = licenseManager.readLicenseText();
        String url = "http://www.vendor.example/nortania/purchase.html";
        // The license text is encoded as UTF-8 and placed into the update-page template; if
        // encoding throws, the plain purchase link stays.
        if (licenseFile != null) {
            try {
                url = Region.formatMessage("http://www.vendor.example/nortania/purchase-update.html?licenseFile={0}", URLEncoder.encode(licenseFile, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
            }
        }
        this.purchaseUrl = url;
    }

    public final String getProductName() {
        return "NortaNia";
    }

    public final String getPurchaseMessage() {
        return "To use NortaNia after the evaluation period, you need to purchase a license.\n\nAfter purchase you have received an e-mail with the license file attached. Save the license file on your disk and select it below.";
    }

    public final String getPurchaseUrl() {
        return this.purchaseUrl;
    }

    /**
     * Shows a LicenseMessages view built on the given context through the presenter.
     */
    public final void promptPurchase(AppContext t, Presenter am) {
        am.show(new LicenseMessages(t));
    }

    public final void confirmRestart(String s, AppContext t) {
        boolean restart;
        // Offers Exit Now or Exit Later; only an accepted answer leads to closeAll on the restart
        // group, otherwise nothing happens.
        restart = Dialogs.accept(Dialogs.showChoice(ButtonBar2.QUESTION, s, "NortaNia has to be restarted for the license change to take effect.", "You can do that now or manually later.", "Exit Now", "Exit Later", true, null), t);
        if (restart) {
            this.restartAction.closeAll();
        }
    }

    public final LicenseManager getLicense() {
        return this.license;
    }

    /**
     * Leaves every field null.
     */
    public LicenseInfo2() {
    }

    public static void putFileSetting(PreferenceSink writer, String key, File file) {
        writer.putString(key, file != null ? file.getPath() : (String) null);
    }

    public static File getFileSetting(PatternReader reader, String key, File file) throws PersistenceException {
        String path;
        // The given file's path serves as the default for the read, so a missing key returns a
        // file equal to the default.
        return (path = reader.readString(key, file != null ? file.getPath() : (String) null)) == null ? null : new File(path);
    }

    public static void putDateSetting(PreferenceSink writer, String key, Date date) {
        // Dates are stored as epoch milliseconds.
        writer.putLongObject(key, date != null ? new Long(date.getTime()) : (Long) null);
    }

    public static Date getDateSetting(PatternReader reader, String key, Date date) throws PersistenceException {
        Long l;
        return (l = reader.readLongObject(key, date != null ? new Long(date.getTime()) : (Long) null)) == null ? null : new Date(l.longValue());
    }

    public static void putColorSetting(PreferenceSink writer, String key, Color color) {
        // getRGB packs alpha into the top byte, and reading uses new Color(int, true), so
        // transparency survives: red at alpha 128 is stored as 0x80FF0000 and read back with alpha
        // 128.
        writer.putIntegerObject(key, color != null ? new Integer(color.getRGB()) : (Integer) null);
    }

    public static Color getColorSetting(PatternReader reader, String key, Color color) throws PersistenceException {
        Integer integer;
        return (integer = reader.readIntegerObject(key, color != null ? new Integer(color.getRGB()) : (Integer) null)) == null ? null : new Color(integer.intValue(), true);
    }
}
