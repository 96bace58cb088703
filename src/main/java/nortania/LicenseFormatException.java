package nortania;

/**
 * The license file is malformed or lacks required entries.
 */
public class LicenseFormatException extends LicenseException {

	public LicenseFormatException() {
		super("Malformed license file.");
	}

	public LicenseFormatException(final String message) {
		super(message);
	}
}
