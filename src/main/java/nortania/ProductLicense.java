/*
 * Supplies LicenseManager with a "nortania.license" logger, two name and secret pairs held as
 * constant strings, and the build date as the start date.
 */
package nortania;

import java.util.Date;

public final class ProductLicense extends LicenseManager {
    public ProductLicense() {
        super(LoggerFactory.getLogger("nortania.license"));
    }

    protected final String getPrimaryName() {
        return "B56-YFQlw-TC05J-da6YJ-1JGys-WQyKz-uOATj-6QXsB-bLHnd";
    }

    protected final String getPrimarySecret() {
        return "3o-10eDk-Hvu1I-J8FyP-FAdiD";
    }

    protected final String getBackupName() {
        return "AaWp-NN7VH-P1J0N-8Oc4L-V>CTN-10ia0-KXOB2-WJhlh-qmPL";
    }

    protected final String getBackupSecret() {
        return "286-HWyPZ-c9sgR-Ivgc5-8<<N";
    }

    /**
     * The start date is the build date from the release info, not the current time.
     */
    protected final Date getStartDate() {
        return ReleaseInfo2.getInstance().getBuildDate();
    }
}
