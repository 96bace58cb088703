package nortania;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;

/**
 * Creates the writer that encodes text for a file, e.g. with the file's encoding.
 */
public interface WriterFactory {

	Writer createWriter(OutputStream outputStream) throws IOException;
}
