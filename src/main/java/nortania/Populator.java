package nortania;

import java.awt.Component;
import java.util.Iterator;
import java.util.List;

/**
 * Lays the items of a button layout out in one row, each in a column of its own with gaps
 * between them. A separator is a column taking the remaining width, so the items after it sit at
 * the right.
 */
public abstract class Populator {
  private boolean separatorPending;

  protected Populator(Layout layout) {
    Preconditions.checkNotNull(layout);
  }

  public abstract void populate(GridLayoutBuilder builder);

  protected final void addItems(List items, GridLayoutBuilder builder) {
    for (Iterator i = items.iterator(); i.hasNext();) {
      if (separatorPending) {
        builder.addFillColumn(0);
        separatorPending = false;
      } else if (builder.getCount() > 0) {
        builder.addColumnGap();
      }
      int column = builder.addColumn(0);
      builder.add((Component) i.next(), 0, column, 1, 1, false, true, true, false);
    }
  }

  /**
   * The next items go to the right; a separator directly after another counts once.
   */
  protected final void addSeparator() {
    separatorPending = true;
  }
}
