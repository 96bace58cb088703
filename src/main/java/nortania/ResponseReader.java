/*
 * Handles the license server's reply to a request. An HTTP status other than 200 becomes an error
 * text; otherwise the body is copied into the caller's buffer, and an empty body also counts as an
 * error. Results leave only through the shared holder and buffer, and the status is logged with
 * the requester's license server logger.
 */
package nortania;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URLConnection;

/**
 * Reads the license server's answer: on success (HTTP 200) the license file into the buffer; a
 * refusal (any other HTTP status) puts the server's message text into the error holder.
 */
final class ResponseReader implements ReadListener {
	/** Largest license file that is accepted. */
	private static final int MAX_SIZE = 65536;

	private final LicenseRequester requester;
	private final Holder error;
	private final ByteArrayOutputStream buffer;

	ResponseReader(final LicenseRequester requester, final Holder error, final ByteArrayOutputStream buffer) {
		this.requester = (LicenseRequester) Preconditions.checkNotNull(requester);
		this.error = (Holder) Preconditions.checkNotNull(error);
		this.buffer = (ByteArrayOutputStream) Preconditions.checkNotNull(buffer);
	}

	public final void readResponse(final URLConnection connection) throws IOException {
		final Logger2 logger = LicenseRequester.getLicenseServer(requester).getBundle();
		if (connection instanceof HttpURLConnection) {
			final HttpURLConnection http = (HttpURLConnection) connection;
			final int status = http.getResponseCode();
			logger.info(new StringBuffer().append("License server answered ").append(status).toString());
			// The error stream may be null. If the trimmed text is blank, a message naming the
			// status is used instead, for example "HTTP 403".
			if (status != HttpURLConnection.HTTP_OK) {
				final ByteArrayOutputStream message = new ByteArrayOutputStream();
				final InputStream errorStream = http.getErrorStream();
				if (errorStream != null) {
					copy(errorStream, message);
				}
				String text = StringTools.trimToNull(new String(message.toByteArray(), "UTF-8"));
				if (text == null) {
					text = new StringBuffer().append("The license server refused the request (HTTP ").append(status).append(").").toString();
				}
				error.set(text);
				return;
			}
		}
		// Connections that are not HTTP skip the status check and are read directly.
		copy(connection.getInputStream(), buffer);
		if (buffer.size() == 0) {
			error.set("The license server sent no license.");
		}
	}

	private static void copy(final InputStream in, final ByteArrayOutputStream out) throws IOException {
		try {
			final byte[] chunk = new byte[4096];
			for (int read = in.read(chunk); read >= 0; read = in.read(chunk)) {
				// The size is checked before writing. With the 65536 limit, a buffer at 63000
				// bytes that reads another 4096 throws instead of growing to 67096; the stream is
				// still closed in finally.
				if (out.size() + read > MAX_SIZE) {
					throw new IOException("The answer of the license server is too large.");
				}
				out.write(chunk, 0, read);
			}
		} finally {
			in.close();
		}
	}
}
