/*
 * Holds the details read from a license: the holder's name, address and email, two optional end
 * dates and an enterprise flag. The reader constructor requires at least one of the free-updates
 * and demo dates and throws LicenseException otherwise. The package no-arg constructor gives the
 * unlicensed state, with neither date set. The edition name is derived from these fields.
 */
package nortania;

import java.util.Date;

/**
 * <code>LicenseInfo</code> represents the information about a license.
 */
public final class LicenseInfo {
    private final String name;
    private final String address;
    private final String email;
    private final java.util.Date freeUpdatesUntil;
    private final java.util.Date demoUntil;
    private final boolean enterprise;

    /**
     * Sets neither date, so isLicensed is false and getEditionName returns Foundation.
     */
    LicenseInfo() {
        name = null;
        address = "";
        email = "";
        freeUpdatesUntil = null;
        demoUntil = null;
        enterprise = false;
    }

    LicenseInfo(LicenseReader lp) throws LicenseException {
        this(lp.readRequired("Name"),
             lp.readString("Address"),
             lp.readString("Email"),
             lp.readDate("FreeUpdatesUntil", null),
             lp.readDate("DemoUntil", null),
             lp.readInt("LicenseCount", 1),
             lp.readBoolean("Enterprise", false),
             lp.readAll().toString());
    }

    private LicenseInfo(String name, String address, String email,
                        Date freeUpdatesUntil, Date demoUntil, 
                        int licenseCount, boolean enterprise, 
                        String licenseText) throws LicenseException {
        // A license with neither date is rejected, so any object built from a reader reports
        // isLicensed as true.
        if (freeUpdatesUntil == null && demoUntil == null) {
            throw new LicenseException();
        }
        this.name = name;
        this.address = address;
        this.email = email;
        this.freeUpdatesUntil = freeUpdatesUntil;
        this.demoUntil = demoUntil;
        this.enterprise = enterprise;
    }

    public final boolean isLicensed() {
        return freeUpdatesUntil != null || demoUntil != null;
    }

    public final boolean isEnterprise() {
        return enterprise;
    }

    public final String getName() {
        // Falls back to "Anybody" when no name is held, as in the no-arg state.
        return name != null ? name : "Anybody";
    }

    public final String getAddress() {
        return address;
    }

    public final String getEmail() {
        return email;
    }

    public final boolean isDemo() {
        return demoUntil != null;
    }

    public final boolean isUnregisteredDemo() {
        // A demo counts as unregistered when StringTools.trimToNull turns the email into null.
        return isDemo() && StringTools.trimToNull(email) == null;
    }

    public final Date getFreeUpdatesUntil() {
        return freeUpdatesUntil;
    }

    public final Date getDemoUntil() {
        return demoUntil;
    }

    /**
     * The checks run in order, so a demo license that also has the enterprise flag is reported as
     * Professional Demo.
     */
    public final String getEditionName(boolean big) {
        if (!isLicensed()) {
            return "Foundation";
        }
        if (isDemo()) {
            return "Professional Demo";
        }
        if (enterprise) {
            return "Enterprise";
        }
        return "Professional";
    }
}
