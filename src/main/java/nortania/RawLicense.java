package nortania;

import java.util.Map;

/**
 * The entries of a license file whose signature has been checked.
 */
public final class RawLicense extends LicenseReader {

	RawLicense(final String name, final String secret, final Map values, final String text) {
		super(name, secret, values, text);
	}
}
