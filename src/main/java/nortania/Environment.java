package nortania;

import java.nio.charset.Charset;

/**
 * What the compared files are read with when no other encoding is set: the platform's encoding
 * and line separator.
 */
public final class Environment {

	private static final Environment CURRENT = new Environment(Charset.defaultCharset().name(),
			System.getProperty("line.separator", "\n"));

	private final String encoding;
	private final String lineSeparator;

	private Environment(String encoding, String lineSeparator) {
		this.encoding = encoding;
		this.lineSeparator = lineSeparator;
	}

	public static Environment current() {
		return CURRENT;
	}

	public final String getEncoding() {
		return encoding;
	}

	public final String getLineSeparator() {
		return lineSeparator;
	}
}
