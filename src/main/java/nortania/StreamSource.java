package nortania;

import java.io.IOException;
import java.io.InputStream;

/**
 * Opens a new stream on some content on each call; the caller closes it.
 */
public interface StreamSource {

	InputStream openStream() throws IOException;
}
