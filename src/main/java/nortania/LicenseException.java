package nortania;

/**
 * A license file could not be turned into a license.
 */
public class LicenseException extends RuntimeException {

	public LicenseException() {
		super("Invalid license.");
	}

	public LicenseException(final String message) {
		super(message);
	}
}
