package nortania;

import java.io.IOException;
import java.net.URLConnection;

/**
 * Reads the response of an opened URL connection.
 */
public interface ReadListener {

	void readResponse(URLConnection connection) throws IOException;
}
