/*
 * Renders a table cell as a solid block of the Color held in the cell, optionally framed by a
 * matte border in the table's selection or background color.
 */
package nortania;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.table.TableCellRenderer;

public final class ColorCellRenderer extends JLabel implements TableCellRenderer {

  private Border unselectedBorder;
  private Border selectedBorder;
  private boolean bordered = true;

  protected ColorCellRenderer(final boolean isBordered) {
    bordered = isBordered;
    // A JLabel is not opaque by default, so without this the background color set for each cell
    // would not be painted.
    setOpaque(true);
  }

  public final Component getTableCellRendererComponent(final JTable table, final Object color,
      final boolean isSelected, final boolean hasFocus, final int row, final int column) {
    setBackground((Color) color);
    if (bordered) {
      if (isSelected) {
        // Each border is built from the table's colors the first time it is needed, then reused
        // for every later cell in that state.
        if (selectedBorder == null) {
          selectedBorder = BorderFactory.createMatteBorder(2, 5, 2, 5, table
              .getSelectionBackground());
        }
        setBorder(selectedBorder);
      } else {
        if (unselectedBorder == null) {
          unselectedBorder = BorderFactory
              .createMatteBorder(2, 5, 2, 5, table.getBackground());
        }
        setBorder(unselectedBorder);
      }
    }

    return this;
  }
}
