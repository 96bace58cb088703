package nortania;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * A <code>LineReader</code> subclass that fills a list with the complete lines found in the
 * input.
 */
public class LineListReader extends LineReader {
  private List lines;

  /**
   * An implementation of the <code>onLine</code> callback method that stores the parsed result.
   *
   * @param lineBuffer the current line contents.
   * @param hasTerminator true if the current line was terminated by an EOL marker.
   */
  protected final void onLine(final StringBuffer lineBuffer, final boolean hasTerminator) {
    // Terminated lines get '\n' appended; an unterminated last line is stored as is, so the list
    // shows whether the input ended with a line break. The empty rest after a final break is no line.
    if (hasTerminator) {
      lineBuffer.append('\n');
    } else if (lineBuffer.length() == 0) {
      return;
    }
    lines.add(lineBuffer.toString());
  }

  /**
   * Populates a list with complete lines extracted from the reader.
   *
   * <p>This method blocks until the full contents of <code>reader</code> have
   * been read.</p>
   *
   * @param reader the data source.
   * @return a list containing a <code>String</code> for each found line.
   * @throws IOException if reading fails.
   */
  public final List readLines2(final Reader reader) throws IOException {
    // A fresh list per call; concurrent calls on one instance would share this field. The returned
    // ArrayList is a copy.
    lines = new LinkedList();
    readLines(new BufferedReader(reader));
    return new ArrayList(lines);
  }
}
