package nortania;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

/**
 * A named table column showing each row object as a text. Rows are ordered by compare2, by
 * default their texts.
 */
public abstract class AbstractObjectModel implements TableCellRenderer {
  private final String name;
  private final DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();

  protected AbstractObjectModel(String name) {
    this.name = (String) Preconditions.checkNotNull(name);
  }

  public final String getName() {
    return name;
  }

  /**
   * Text of a row object, never called with null; null shows an empty cell.
   */
  protected abstract String formatValue(Object value);

  /**
   * Orders two row objects; reversed flips the order.
   */
  public final int compare(Object o1, Object o2, boolean reversed) {
    return compare2(o1, o2, reversed);
  }

  /**
   * By default nulls come first and texts are compared with case ignored first.
   */
  public int compare2(Object o1, Object o2, boolean reversed) {
    return compareTexts(o1 != null ? formatValue(o1) : null, o2 != null ? formatValue(o2) : null, reversed);
  }

  /**
   * Orders two texts: nulls first, then case ignored first; reversed flips the order of texts.
   */
  static int compareTexts(String s1, String s2, boolean reversed) {
    int n = KeyStrokes.compareNullable(s1, s2);
    if (n != 0 || s1 == null) {
      return n;
    }
    return KeyStrokes.applyOrder(KeyStrokes.compareText(s1, s2), reversed);
  }

  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
      boolean hasFocus, int row, int column) {
    String text = value != null ? formatValue(value) : null;
    return renderer.getTableCellRendererComponent(table, text, isSelected, hasFocus, row, column);
  }

  public String toString() {
    return name;
  }
}
