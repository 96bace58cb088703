package nortania;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridBagLayoutInfo;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDesktopPane;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JSpinner;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.text.JTextComponent;

/**
 * Grid bag layout with declared row and column tracks. A declared track has a minimum size and a
 * weight; an undeclared empty track between used ones takes the gap size. When no track of an axis
 * has a weight, the tracks of growing components (text fields, lists, scroll panes and panels
 * holding them) get the extra space.
 */
public final class RowLayout extends GridBagLayout {
  private final Map rowTracks = new HashMap();
  private final Map columnTracks = new HashMap();
  private int rowGap;
  private int columnGap;
  private boolean trailingFill;

  public RowLayout(int rowGap, int columnGap) {
    this.rowGap = rowGap;
    this.columnGap = columnGap;
  }

  final void setRowGap(int gap) {
    rowGap = gap;
  }

  final void setColumnGap(int gap) {
    columnGap = gap;
  }

  /**
   * With trailing fill, the extra height always goes below the last row.
   */
  final void setTrailingFill(boolean trailingFill) {
    this.trailingFill = trailingFill;
  }

  final int getRowGap() {
    return rowGap;
  }

  final int getColumnGap() {
    return columnGap;
  }

  /**
   * Declares row index with the given minimum size and weight, replacing an earlier declaration.
   */
  final void setRow(int index, int size, double weight) {
    rowTracks.put(Integer.valueOf(index), new double[] { size, weight });
  }

  final void setColumn(int index, int size, double weight) {
    columnTracks.put(Integer.valueOf(index), new double[] { size, weight });
  }

  final boolean isRowDeclared(int index) {
    return rowTracks.containsKey(Integer.valueOf(index));
  }

  final boolean isColumnDeclared(int index) {
    return columnTracks.containsKey(Integer.valueOf(index));
  }

  private int getRowCount() {
    return count(rowTracks, false);
  }

  private int getColumnCount() {
    return count(columnTracks, true);
  }

  /**
   * The track arrays are computed again before every layout pass, so components and tracks added
   * after the first layout count as well.
   */
  protected GridBagLayoutInfo getLayoutInfo(Container parent, int sizeflag) {
    columnWidths = null;
    rowHeights = null;
    columnWeights = null;
    rowWeights = null;
    int columns = getColumnCount();
    int rows = getRowCount();
    // One more track than used: it takes the extra space when no other track grows, which keeps
    // the grid at the top left instead of centering it.
    if (columns > 0) {
      columnWidths = new int[columns + 1];
      columnWeights = new double[columns + 1];
      fillTracks(columnTracks, columnWidths, columnWeights, true, columnGap);
    }
    if (rows > 0) {
      rowHeights = new int[rows + 1];
      rowWeights = new double[rows + 1];
      fillTracks(rowTracks, rowHeights, rowWeights, false, rowGap);
      if (trailingFill) {
        for (int k = 0; k < rows; k++) {
          rowWeights[k] = 0;
        }
        rowWeights[rows] = 1;
      }
    }
    return super.getLayoutInfo(parent, sizeflag);
  }

  private int count(Map tracks, boolean horizontal) {
    int count = 0;
    for (Iterator i = tracks.keySet().iterator(); i.hasNext();) {
      count = Math.max(count, ((Integer) i.next()).intValue() + 1);
    }
    for (Iterator i = comptable.values().iterator(); i.hasNext();) {
      GridBagConstraints c = (GridBagConstraints) i.next();
      int end = horizontal ? c.gridx + Math.max(c.gridwidth, 1) : c.gridy + Math.max(c.gridheight, 1);
      count = Math.max(count, end);
    }
    return count;
  }

  private void fillTracks(Map tracks, int[] sizes, double[] weights, boolean horizontal, int gap) {
    // A track where no component starts is a gap, even when a larger component spans it.
    boolean[] used = new boolean[sizes.length];
    boolean explicitWeight = false;
    for (Iterator i = comptable.values().iterator(); i.hasNext();) {
      GridBagConstraints c = (GridBagConstraints) i.next();
      int start = horizontal ? c.gridx : c.gridy;
      if (start >= 0 && start < used.length) {
        used[start] = true;
      }
    }
    int last = sizes.length - 1;
    for (int k = 0; k < last; k++) {
      double[] track = (double[]) tracks.get(Integer.valueOf(k));
      if (track != null) {
        sizes[k] = (int) track[0];
        weights[k] = track[1];
        explicitWeight |= track[1] > 0;
      } else if (!used[k]) {
        sizes[k] = gap;
      }
    }
    if (!explicitWeight) {
      growTracks(weights, horizontal);
    }
    double total = 0;
    for (int k = 0; k < last; k++) {
      total += weights[k];
    }
    weights[last] = total > 0 ? 0 : 1;
  }

  private void growTracks(double[] weights, boolean horizontal) {
    for (Iterator i = comptable.entrySet().iterator(); i.hasNext();) {
      Map.Entry entry = (Map.Entry) i.next();
      Component component = (Component) entry.getKey();
      GridBagConstraints c = (GridBagConstraints) entry.getValue();
      boolean fills = horizontal
          ? (c.fill == GridBagConstraints.HORIZONTAL || c.fill == GridBagConstraints.BOTH)
          : (c.fill == GridBagConstraints.VERTICAL || c.fill == GridBagConstraints.BOTH);
      if (!fills || !component.isVisible()) {
        continue;
      }
      if (horizontal ? growsHorizontally(component) : growsVertically(component)) {
        // The last track of the span grows, so a component spanning several rows keeps the
        // others at their natural size.
        int end = horizontal ? c.gridx + Math.max(c.gridwidth, 1) - 1 : c.gridy + Math.max(c.gridheight, 1) - 1;
        if (end >= 0 && end < weights.length - 1) {
          weights[end] = 1.0;
        }
      }
    }
  }

  static boolean growsHorizontally(Component component) {
    if (component instanceof JTextComponent || component instanceof JComboBox
        || component instanceof JSpinner || component instanceof JScrollPane
        || component instanceof JSplitPane || component instanceof JTabbedPane
        || component instanceof JList || component instanceof JTable || component instanceof JTree
        || component instanceof JProgressBar || component instanceof JSlider) {
      return true;
    }
    if (component instanceof AbstractButton || component instanceof JLabel
        || !(component instanceof Container)) {
      return false;
    }
    Component[] children = ((Container) component).getComponents();
    for (int i = 0; i < children.length; i++) {
      if (children[i].isVisible() && growsHorizontally(children[i])) {
        return true;
      }
    }
    return false;
  }

  static boolean growsVertically(Component component) {
    if (component instanceof JScrollPane || component instanceof JSplitPane
        || component instanceof JTabbedPane || component instanceof JList
        || component instanceof JTable || component instanceof JTree
        || component instanceof JDesktopPane) {
      return true;
    }
    if (component instanceof AbstractButton || component instanceof JLabel
        || component instanceof JTextComponent || component instanceof JComboBox
        || component instanceof JSpinner || !(component instanceof Container)) {
      return false;
    }
    Component[] children = ((Container) component).getComponents();
    for (int i = 0; i < children.length; i++) {
      if (children[i].isVisible() && growsVertically(children[i])) {
        return true;
      }
    }
    return false;
  }

  /**
   * Returns whether some component other than the given one occupies the cell.
   */
  final boolean isOccupied(int row, int column) {
    for (Iterator i = comptable.values().iterator(); i.hasNext();) {
      GridBagConstraints c = (GridBagConstraints) i.next();
      if (row >= c.gridy && row < c.gridy + Math.max(c.gridheight, 1) && column >= c.gridx
          && column < c.gridx + Math.max(c.gridwidth, 1)) {
        return true;
      }
    }
    return false;
  }

  final int getComponentCount() {
    return comptable.size();
  }
}
