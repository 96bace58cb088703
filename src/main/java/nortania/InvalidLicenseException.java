package nortania;

/**
 * The license file is well formed but its signature does not match its content.
 */
public final class InvalidLicenseException extends LicenseFormatException {

	public InvalidLicenseException(final String message) {
		super(message);
	}
}
