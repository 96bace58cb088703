package nortania;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;

/**
 * Wrapper for <code>BufferedReader</code> that allows fine-grained line filtering.
 */
public final class FilteringLineReader extends BufferedReader {
  /**
   * These flags are only ever set to true; once enabled they cannot be switched off.
   */
  private boolean trimLines;

  private boolean skipBlankLines;

  private String skipPrefix;

  /**
   * Creates a new FilteringLineReader instance.
   *
   * @param in the input reader.
   */
  public FilteringLineReader(final Reader in) {
    super(in);
  }

  /**
   * Reads and returns the next filtered line from the data source.
   *
   * <p>If <code>trimLines</code> is set, the returned line is trimmed of leading and trailing whitespace.</p>
   *
   * @return the next line, or <code>null</code> at the end of the stream.
   * @throws IOException if there was a problem reading the stream.
   */
  public final String readLine() throws IOException {
    // Filtered lines are skipped inside the loop, so the caller sees only kept lines; null is
    // returned only at the end of the stream.
    while (true) {
      String line = super.readLine();
      if (line == null) {
        return null;
      }

      // Trimming runs before the blank and prefix tests, so whitespace-only lines count as blank.
      // With prefix "#", "  # x" is skipped only when trimming is on.
      if (trimLines) {
        line = line.trim();
      }

      if (skipBlankLines && line.length() == 0) {
        continue;
      }

      if (skipPrefix != null && line.startsWith(skipPrefix)) {
        continue;
      }

      return line;
    }
  }

  /**
   * Enables trimming of leading and trailing whitespace; the argument is ignored.
   *
   * @param trimLines ignored.
   */
  public final void setTrimLines(final boolean trimLines) {
    this.trimLines = true;
  }

  /**
   * Enables removal of empty lines; the argument is ignored.
   *
   * @param skipBlankLines ignored.
   */
  public final void setSkipBlankLines(final boolean skipBlankLines) {
    this.skipBlankLines = true;
  }

  /**
   * Sets a prefix for filtering out lines that start with it.
   *
   * @param skipPrefix the prefix string, or <code>null</code> to disable filtering.
   */
  public final void setSkipPrefix(final String skipPrefix) {
    this.skipPrefix = skipPrefix;
  }
}
