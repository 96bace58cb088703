/*
 * Keeps line breaks out of single-line path fields. install puts a filter on the field's document,
 * and that filter passes the text of every insert and replace through strip, which drops each '\n'
 * and '\r' before the document sees it.
 */
package nortania;

import javax.swing.JTextField;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.DocumentFilter;

/**
 * Helpers for path fields.
 */
public final class FieldUtils {
  private FieldUtils() {
  }

  /**
   * Line breaks in typed or pasted text are dropped, so a path copied with its line end still
   * fits the single-line field.
   */
  public static void install(JTextField field) {
    Document document = field.getDocument();
    // Only an AbstractDocument accepts a DocumentFilter; any other document is left unfiltered.
    if (document instanceof AbstractDocument) {
      ((AbstractDocument) document).setDocumentFilter(new LineBreakFilter());
    }
  }

  private static String strip(String text) {
    // Null or text without breaks is returned unchanged and uncopied; otherwise "/tmp/a.txt\r\n"
    // becomes "/tmp/a.txt".
    if (text == null || (text.indexOf('\n') < 0 && text.indexOf('\r') < 0)) {
      return text;
    }
    StringBuffer buffer = new StringBuffer(text.length());
    for (int i = 0; i < text.length(); i++) {
      char c = text.charAt(i);
      if (c != '\n' && c != '\r') {
        buffer.append(c);
      }
    }
    return buffer.toString();
  }

  private static final class LineBreakFilter extends DocumentFilter {
    public void insertString(FilterBypass bypass, int offset, String text, AttributeSet attributes)
        throws BadLocationException {
      super.insertString(bypass, offset, strip(text), attributes);
    }

    /**
     * Pasting over a selection arrives here: only the new text is stripped, and the replaced
     * length stays as given.
     */
    public void replace(FilterBypass bypass, int offset, int length, String text, AttributeSet attributes)
        throws BadLocationException {
      super.replace(bypass, offset, length, strip(text), attributes);
    }
  }
}
