package nortania;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;

/**
 * Creates the editable combo boxes of the fields.
 */
public final class ComboBoxFactory {
  /** Rows shown by the popup before it scrolls. */
  private static final int VISIBLE_ROWS = 16;

  private ComboBoxFactory() {
  }

  public static JComboBox create(ComboBoxModel model) {
    JComboBox box = new JComboBox((ComboBoxModel) Preconditions.checkNotNull(model));
    box.setEditable(true);
    box.setMaximumRowCount(VISIBLE_ROWS);
    return box;
  }
}
