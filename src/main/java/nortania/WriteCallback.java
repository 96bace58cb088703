/*
 * Called by writeAll after each terminated line to add output to the writer.
 */
package nortania;

import java.io.IOException;
import java.io.Writer;

public interface WriteCallback {
  void write( final Writer writer ) throws IOException;
}
