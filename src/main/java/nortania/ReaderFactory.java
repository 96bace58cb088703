package nortania;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;

/**
 * Creates the reader that decodes a file's bytes, e.g. with a chosen encoding.
 */
public interface ReaderFactory {

	Reader createReader(InputStream inputStream) throws IOException;
}
