/*
 * Keeps text as a list of lines with each line passed through StringUtils.trimToNull and null
 * results dropped, and joins them back with newlines on request. setText clears and refills the
 * same list object, while loadFrom reads into it and then appends values from legacy stored items.
 * The list is also handed to an ExcludeFilter by getListModel and to the preference sink by
 * saveTo.
 */
package nortania;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Text kept as a list of trimmed, non-empty lines.
 *
 */
public class MultiLineText {

  /**
   * Created once per instance and never reassigned.
   */
  private List lines;

  public MultiLineText(final String defaultValue) {
    lines = new ArrayList();
    setText(defaultValue);
  }

  public final String getText() {
    final StringBuffer result = new StringBuffer();
    for (final Iterator i = lines.iterator(); i.hasNext();) {
      final String element = (String) i.next();
      // A newline goes only between lines, so an empty list gives "" and one line gives it without
      // a newline.
      if (result.length() > 0) {
        result.append('\n');
      }
      result.append(element);
    }
    return result.toString();
  }

  public final void setText(final String text) {
    final List myLines = this.lines;
    myLines.clear();

    // Null text leaves the list empty.
    if (text != null) {
      final BufferedReader reader = new BufferedReader(new StringReader(text));
      try {
        for (String line = reader.readLine(); line != null; line =
          reader.readLine()) {
          line = StringUtils.trimToNull(line);
          if (line != null) {
            myLines.add(line);
          }
        }
      } catch (final IOException e) {
        // Wrapped in DialogException so setText declares no checked exception.
        throw new DialogException(e);
      } finally {
        try {
          reader.close();
        } catch (final IOException ignore) {
        }
      }
    }
  }

  public final ExcludeFilter getListModel() {
    return new ExcludeFilter(lines);
  }

  public final void saveTo(final PreferenceSink saveTo,
    final String MY_ID_CONSTANT) {
    saveTo.putCollection(MY_ID_CONSTANT, lines, TypeConstants.STRING_TYPE);
  }

  public final void loadFrom(final PatternReader loadFrom,
    final String primaryKey, final String backupKey)
    throws PersistenceException {

    // The list is not cleared here; primary-key strings are read into it, and legacy items follow
    // after them.
    loadFrom.readCollection(primaryKey, lines, TypeConstants.STRING_TYPE);

    final Collection storedLegacy;
    // A null backupKey or a null result skips the legacy step; each legacy element must be a
    // StoredItem or the cast throws.
    if (backupKey != null) {
      if ((storedLegacy = loadFrom.readCollection(backupKey, new ArrayList(), TypeConstants.OBJECT_REF_TYPE)) != null) {
        for (final Iterator i = storedLegacy.iterator(); i.hasNext();) {
          final StoredItem si = (StoredItem) i.next();
          lines.add(si.getValue());
        }
      }
    }
  }

  /**
   * Starts with an empty list.
   */
  public MultiLineText() {
    lines = new ArrayList();
  }
}
