package nortania;

import java.io.InputStream;

/**
 * A stream without bytes: every read is at its end. Used where a reader is made only to check or
 * name an encoding.
 */
public final class NullInputStream extends InputStream {

	public NullInputStream() {
	}

	public final int read() {
		return -1;
	}

	public final int read(byte[] buffer, int offset, int length) {
		return length == 0 ? 0 : -1;
	}

	public final int available() {
		return 0;
	}
}
