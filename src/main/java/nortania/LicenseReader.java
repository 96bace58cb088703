/*
 * read turns a stream into an ordered entry map plus the signed text, checks the signature through
 * sign and decodeHex, and returns a RawLicense built with the same name and secret. The read*
 * accessors never touch a stream; they look up the values map passed to the package constructor.
 * The public constructor passes an empty map, so on such a reader readRequired always throws and
 * the other accessors return their defaults or an empty string.
 */
package nortania;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Reads a license file: UTF-8 text of "Key: Value" lines, blank lines and lines starting with '#'
 * ignored, closed by a "Signature" line. The signature is the hexadecimal HMAC-SHA256 of the other
 * lines (trimmed, joined with '\n'), keyed with the name and secret given to the reader. A file that
 * does not have this form throws LicenseFormatException, a wrong signature InvalidLicenseException.
 * The read* methods give the entries of the license that read returned.
 */
public class LicenseReader {
	private static final String SIGNATURE = "Signature";
	private static final String DATE_PATTERN = "yyyy-MM-dd";

	private final String name;
	private final String secret;
	private final Map values;
	private final String text;

	public LicenseReader(final String name, final String secret) {
		this(name, secret, Collections.EMPTY_MAP, "");
	}

	LicenseReader(final String name, final String secret, final Map values, final String text) {
		this.name = (String) Preconditions.checkNotNull(name);
		this.secret = (String) Preconditions.checkNotNull(secret);
		this.values = values;
		this.text = text;
	}

	public static BufferedReader openReader(final InputStream stream) throws UnsupportedEncodingException {
		return new BufferedReader(new InputStreamReader(stream, "UTF-8"));
	}

	public final RawLicense read(final InputStream stream) throws IOException, LicenseFormatException {
		final BufferedReader reader = openReader(stream);
		final Map entries = new LinkedHashMap();
		final StringBuffer content = new StringBuffer();
		String signature = null;
		for (String line = reader.readLine(); line != null; line = reader.readLine()) {
			// Trimming comes first, so an indented '#' line or a line of spaces is skipped too.
			line = line.trim();
			if (line.length() == 0 || line.startsWith("#")) {
				continue;
			}
			// Any later entry line, a second Signature included, throws; blank and '#' lines after
			// the signature are still allowed.
			if (signature != null) {
				throw new LicenseFormatException("The signature must be the last entry of the license file.");
			}
			final int colon = line.indexOf(':');
			// colon <= 0 rejects both a line without ':' and a line starting with ':', whose key
			// would be empty.
			if (colon <= 0) {
				throw new LicenseFormatException(new StringBuffer().append("Malformed license line \"").append(line).append("\".").toString());
			}
			final String key = line.substring(0, colon).trim();
			final String value = line.substring(colon + 1).trim();
			// The signature line goes neither into the entries nor into the signed text.
			if (SIGNATURE.equals(key)) {
				signature = value;
				continue;
			}
			if (entries.containsKey(key)) {
				throw new LicenseFormatException(new StringBuffer().append("Duplicate license entry \"").append(key).append("\".").toString());
			}
			// The LinkedHashMap keeps the entries in file order.
			entries.put(key, value);
			if (content.length() > 0) {
				content.append('\n');
			}
			// The whole trimmed line is signed, not key and value, so "Name:Bob" and "Name: Bob"
			// give the same entry but different signatures.
			content.append(line);
		}
		// Checked before the signature, so a file holding only a Signature line is reported as
		// empty.
		if (entries.isEmpty()) {
			throw new LicenseFormatException("The license file is empty.");
		}
		if (signature == null) {
			throw new LicenseFormatException("The license file is not signed.");
		}
		final byte[] expected = sign(content.toString());
		final byte[] actual = decodeHex(signature);
		// decodeHex gives null for malformed hex, which counts as a mismatch;
		// MessageDigest.isEqual also fails when the lengths differ.
		if (actual == null || !MessageDigest.isEqual(expected, actual)) {
			throw new InvalidLicenseException("The license signature does not match.");
		}
		return new RawLicense(name, secret, Collections.unmodifiableMap(entries), content.toString());
	}

	public final String readRequired(final String key) throws LicenseFormatException {
		final String value = (String) values.get(key);
		if (value == null || value.length() == 0) {
			throw new LicenseFormatException(new StringBuffer().append("The license lacks the entry \"").append(key).append("\".").toString());
		}
		return value;
	}

	/**
	 * A missing entry gives an empty string.
	 */
	public final String readString(final String key) {
		final String value = (String) values.get(key);
		return value != null ? value : "";
	}

	public final Date readDate(final String key, final Date defaultValue) throws LicenseFormatException {
		final String value = (String) values.get(key);
		if (value == null || value.length() == 0) {
			return defaultValue;
		}
		// A new format per call shares no SimpleDateFormat; non-lenient parsing rejects an
		// out-of-range month or day instead of rolling it over.
		final SimpleDateFormat format = new SimpleDateFormat(DATE_PATTERN);
		format.setLenient(false);
		try {
			return format.parse(value);
		} catch (ParseException e) {
			throw new LicenseFormatException(new StringBuffer().append("The license entry \"").append(key).append("\" is no date (").append(DATE_PATTERN).append(").").toString());
		}
	}

	public final int readInt(final String key, final int defaultValue) throws LicenseFormatException {
		final String value = (String) values.get(key);
		if (value == null || value.length() == 0) {
			return defaultValue;
		}
		try {
			// parseInt accepts a sign, e.g. "-3"; "12x" or a value beyond the int range becomes a
			// LicenseFormatException.
			return Integer.parseInt(value);
		} catch (NumberFormatException e) {
			throw new LicenseFormatException(new StringBuffer().append("The license entry \"").append(key).append("\" is no number.").toString());
		}
	}

	public final boolean readBoolean(final String key, final boolean defaultValue) throws LicenseFormatException {
		final String value = (String) values.get(key);
		if (value == null || value.length() == 0) {
			return defaultValue;
		}
		// Case is ignored, so "TRUE" gives true, while "yes" or "1" throws.
		if ("true".equalsIgnoreCase(value)) {
			return true;
		}
		if ("false".equalsIgnoreCase(value)) {
			return false;
		}
		throw new LicenseFormatException(new StringBuffer().append("The license entry \"").append(key).append("\" is neither true nor false.").toString());
	}

	/**
	 * The signed text of the license.
	 */
	public final StringBuffer readAll() {
		// A new buffer on each call, so changes made by the caller leave the stored text as it
		// was.
		return new StringBuffer(text);
	}

	private byte[] sign(final String content) throws LicenseFormatException {
		try {
			final Mac mac = Mac.getInstance("HmacSHA256");
			// The key is the UTF-8 bytes of name, a '\n' and secret, so the signature depends on
			// both.
			mac.init(new SecretKeySpec(new StringBuffer().append(name).append('\n').append(secret).toString().getBytes("UTF-8"), "HmacSHA256"));
			return mac.doFinal(content.getBytes("UTF-8"));
		} catch (GeneralSecurityException e) {
			throw new LicenseFormatException(new StringBuffer().append("The license signature cannot be checked: ").append(e.getMessage()).toString());
		} catch (UnsupportedEncodingException e) {
			throw new LicenseFormatException(e.getMessage());
		}
	}

	/**
	 * Null for text that is not an even number of hexadecimal digits.
	 */
	private static byte[] decodeHex(final String hex) {
		// An odd count of digits cannot form whole bytes.
		if (hex.length() % 2 != 0) {
			return null;
		}
		final byte[] bytes = new byte[hex.length() / 2];
		for (int i = 0; i < bytes.length; i++) {
			final int high = Character.digit(hex.charAt(2 * i), 16);
			final int low = Character.digit(hex.charAt(2 * i + 1), 16);
			if (high < 0 || low < 0) {
				return null;
			}
			// Each pair gives one byte, high digit first: "F3" gives 15 and 3, so 15*16+3 = 243,
			// stored as the signed byte -13; digits of either case are accepted.
			bytes[i] = (byte) ((high << 4) | low);
		}
		return bytes;
	}
}
