package nortania;

import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

/**
 * Kind of a shown setting value, deciding font style, alignment and colors of its label.
 */
public final class SettingType {
  public static final SettingType FILE = new SettingType("file", Font.PLAIN, SwingConstants.LEADING, false);
  public static final SettingType STRING = new SettingType("string", Font.PLAIN, SwingConstants.LEADING, false);
  /** Numbers and other values read best aligned at the right. */
  public static final SettingType VALUE = new SettingType("value", Font.PLAIN, SwingConstants.TRAILING, false);
  public static final SettingType HEADER = new SettingType("header", Font.BOLD, SwingConstants.CENTER, true);

  private final String name;
  private final int fontStyle;
  private final int alignment;
  private final boolean header;

  private SettingType(String name, int fontStyle, int alignment, boolean header) {
    this.name = name;
    this.fontStyle = fontStyle;
    this.alignment = alignment;
    this.header = header;
  }

  /**
   * Gives the label's font this type's style and aligns its text.
   */
  public final void applyFont(JLabel label) {
    Font font = label.getFont();
    if (font != null && font.getStyle() != fontStyle) {
      label.setFont(font.deriveFont(fontStyle));
    }
    label.setHorizontalAlignment(alignment);
  }

  /**
   * Aligns the text of a field holding a value of this type.
   */
  public final void alignText(JTextField field) {
    field.setHorizontalAlignment(alignment);
  }

  /**
   * Gives the label the table header colors, or the table colors for values.
   */
  public final void applyColors(JLabel label) {
    String prefix = header ? "TableHeader." : "Table.";
    if (UIManager.getColor(prefix + "foreground") != null) {
      label.setForeground(UIManager.getColor(prefix + "foreground"));
    }
    if (UIManager.getColor(prefix + "background") != null) {
      label.setBackground(UIManager.getColor(prefix + "background"));
    }
  }

  public final String toString() {
    return name;
  }
}
