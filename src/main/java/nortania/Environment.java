package nortania;

import java.nio.charset.Charset;

/**
 * What the compared files are read with when no other encoding is set: the platform's encoding.
 */
public final class Environment {

	private static final Environment CURRENT = new Environment(Charset.defaultCharset().name());

	private final String encoding;

	private Environment(String encoding) {
		this.encoding = encoding;
	}

	public static Environment current() {
		return CURRENT;
	}

	public final String getEncoding() {
		return encoding;
	}
}
