package nortania;

import java.util.ArrayList;
import java.util.List;

/**
 * Simple <code>CharLineSource</code> implementation backed by an <code>ArrayList</code> instance.
 */
public final class CharArrayList implements CharLineSource {
  /**
   * Each element is one line as a char[]; getLine casts it back, so nothing else may be stored
   * here.
   */
  private final List lines;

  /**
   * Creates a new line sink.
   */
  public CharArrayList() {
    this.lines = new ArrayList();
  }

  /**
   * Appends a new empty line of the given length to the end of this list.
   *
   * @param numLines the current number of lines, which must equal the size of this list.
   * @param length   the length of the new line.
   */
  public final void deleteLines(final int numLines, final int length) {
    // The caller passes the current line count, so a line can only be added at the end; any other
    // value fails the check.
    Preconditions.checkArgument(numLines == lines.size(), "");
    char[] chars = new char[length];
    lines.add(chars);
  }

  /**
   * Returns the line value at a particular position.
   *
   * @param lineNum the desired line number.
   * @return the line value.
   */
  public final char[] getLine(final int lineNum) {
    return (char[]) lines.get(lineNum);
  }
}
