package nortania;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JList;

/**
 * List cell renderer showing an item by its display text and icon.
 */
public final class LabelRenderer extends DefaultListCellRenderer {
  public final Component getListCellRendererComponent(JList list, Object value, int index,
      boolean isSelected, boolean cellHasFocus) {
    JLabel label = (JLabel) super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
    String text = UiUtils.textOf(value);
    // An empty text would collapse the row height.
    label.setText(text == null || text.length() == 0 ? " " : text);
    label.setIcon(UiUtils.iconOf(value));
    return label;
  }
}
