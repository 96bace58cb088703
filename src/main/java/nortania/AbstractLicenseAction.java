package nortania;

/**
 * Base of the license check results that LicenseManager hands out.
 */
abstract class AbstractLicenseAction extends LicenseResult {

	protected AbstractLicenseAction(final LicenseInfo license, final boolean registered, final boolean unusable) {
		super(license, registered, unusable);
	}
}
