package nortania;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;

/**
 * A response handler that reads the response into an output stream.
 */
final class UrlResponseReader implements ResponseHandler {
	private ByteArrayOutputStream output;

	/**
	 * Creates a URL reader.
	 * @param stream the output stream
	 */
	UrlResponseReader(ByteArrayOutputStream stream) {
		this.output = stream;
	}

	/**
	 * Reads the response.
	 * @param connection the connection
	 */
	public final void readResponse(URLConnection connection)
	  throws IOException {
		// The input stream is closed even if the copy fails. The output stream stays open for the
		// caller.
		InputStream stream = connection.getInputStream();

		try {
			FileCopier.copy(stream, output);
		} finally {
			stream.close();
		}
	}
}
