package nortania;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;

/**
 * Builds a panel laid out in a grid of rows and columns. Components are placed with
 * add(component, row, column[, rowSpan, columnSpan][, packX, startX, packY, startY]): a packed
 * axis keeps the preferred size instead of filling the cell, and a start-aligned one sits at the
 * left or top instead of the center. Rows and columns are either declared (addRow, addColumn,
 * gap and fill tracks) or come from the components; components usually sit at even indices with
 * gap tracks between them.
 */
public final class GridLayoutBuilder {
  private static final int START = 0;
  private static final int CENTER = 1;
  private static final int END = 2;

  private final JComponent panel;
  private final RowLayout layout;
  private final Map rowPaddings = new HashMap();
  private final Map columnPaddings = new HashMap();
  private final Insets margin = new Insets(0, 0, 0, 0);
  private Insets cellPadding = new Insets(0, 0, 0, 0);
  private int nextRowTrack;
  private int nextColumnTrack;
  private boolean lastTrackWasRow;
  private int rowCursor = -1;
  private int columnCursor = -1;
  private int horizontalAlignment = START;
  private int verticalAlignment = CENTER;
  private boolean fillX = true;
  private boolean fillY = true;
  private int indent;
  private boolean rightColumnDeclared;
  private Container attachParent;
  private int attachIndex;

  public GridLayoutBuilder() {
    this(new JPanel());
    panel.setOpaque(false);
    // A layout panel takes no focus, so a dialog's first field gets it.
    panel.setFocusable(false);
  }

  /**
   * Lays out the given component itself. Components are added to it at once, so a builder on an
   * existing panel needs no build call.
   */
  public GridLayoutBuilder(JComponent target) {
    panel = (JComponent) Preconditions.checkNotNull(target);
    layout = new RowLayout(DialogSpaces.getCurrent().getSmallGap(), DialogSpaces.getCurrent().getGap());
    indent = 2 * DialogSpaces.getCurrent().getGap();
    panel.setLayout(layout);
  }

  /**
   * Returns a panel holding the control's label (if any) and component in one row.
   */
  public static JComponent wrap(AbstractControl control) {
    GridLayoutBuilder builder = new GridLayoutBuilder();
    JComponent label = control.getLabel();
    if (label != null) {
      builder.place(label, 0, 0, 1, 1, true, START, true, CENTER);
      builder.add(control.getComponent(), 0, 2);
    } else {
      builder.add(control.getComponent(), 0, 0);
    }
    return builder.build();
  }

  //
  // Placing components
  //

  public GridLayoutBuilder add(Component component, int row, int column) {
    return add(component, row, column, 1, 1);
  }

  public GridLayoutBuilder add(Component component, int row, int column, int rowSpan, int columnSpan) {
    place(component, row, column, rowSpan, columnSpan, !fillX, horizontalAlignment, !fillY, verticalAlignment);
    return this;
  }

  public GridLayoutBuilder add(Component component, int row, int column, int rowSpan, int columnSpan,
      boolean packX, boolean startX, boolean packY, boolean startY) {
    place(component, row, column, rowSpan, columnSpan, packX, startX ? START : CENTER, packY, startY ? START : CENTER);
    return this;
  }

  public GridLayoutBuilder add(Component component, int row, int column, boolean packX, boolean startX,
      boolean packY, boolean startY) {
    return add(component, row, column, 1, 1, packX, startX, packY, startY);
  }

  /**
   * Adds the control's component. Its label goes into the column before it when that cell is
   * free; otherwise label and component share the cell.
   */
  public GridLayoutBuilder add(AbstractControl control, int row, int column) {
    return add(control, row, column, 1, 1);
  }

  public GridLayoutBuilder add(AbstractControl control, int row, int column, int rowSpan, int columnSpan) {
    JComponent label = control.getLabel();
    if (label == null) {
      return add(control.getComponent(), row, column, rowSpan, columnSpan);
    }
    if (column > 0 && !layout.isOccupied(row, column - 1)) {
      place(label, row, column - 1, 1, 1, true, START, !fillY, verticalAlignment);
      return add(control.getComponent(), row, column, rowSpan, columnSpan);
    }
    return add(wrap(control), row, column, rowSpan, columnSpan);
  }

  public GridLayoutBuilder addComponent(Component component, int row, int column, int rowSpan,
      int columnSpan, boolean packX, boolean startX, boolean packY, boolean startY) {
    return add(component, row, column, rowSpan, columnSpan, packX, startX, packY, startY);
  }

  public GridLayoutBuilder addAligned(Component component, int row, int column, int rowSpan,
      int columnSpan, boolean packX, boolean startX, boolean packY, boolean startY) {
    return add(component, row, column, rowSpan, columnSpan, packX, startX, packY, startY);
  }

  public GridLayoutBuilder addCell(Component component, int row, int column) {
    return add(component, row, column);
  }

  private void place(Component component, int row, int column, int rowSpan, int columnSpan,
      boolean packX, int alignX, boolean packY, int alignY) {
    Preconditions.checkNotNull(component);
    Preconditions.checkArgument(row >= 0 && column >= 0 && rowSpan > 0 && columnSpan > 0, "bad cell");
    GridBagConstraints c = new GridBagConstraints();
    c.gridx = column;
    c.gridy = row;
    c.gridwidth = columnSpan;
    c.gridheight = rowSpan;
    if (!packX && !packY) {
      c.fill = GridBagConstraints.BOTH;
    } else if (!packX) {
      c.fill = GridBagConstraints.HORIZONTAL;
    } else if (!packY) {
      c.fill = GridBagConstraints.VERTICAL;
    } else {
      c.fill = GridBagConstraints.NONE;
    }
    c.anchor = anchor(alignX, alignY);
    c.insets = cellInsets(row, column);
    panel.add(component, c);
    if (panel.isDisplayable()) {
      panel.revalidate();
      panel.repaint();
    }
  }

  private static int anchor(int alignX, int alignY) {
    if (alignY == START) {
      return alignX == START ? GridBagConstraints.NORTHWEST
          : alignX == END ? GridBagConstraints.NORTHEAST : GridBagConstraints.NORTH;
    }
    if (alignY == END) {
      return alignX == START ? GridBagConstraints.SOUTHWEST
          : alignX == END ? GridBagConstraints.SOUTHEAST : GridBagConstraints.SOUTH;
    }
    return alignX == START ? GridBagConstraints.WEST
        : alignX == END ? GridBagConstraints.EAST : GridBagConstraints.CENTER;
  }

  private Insets cellInsets(int row, int column) {
    Insets result = (Insets) cellPadding.clone();
    Padding rowPadding = (Padding) rowPaddings.get(Integer.valueOf(row));
    if (rowPadding != null) {
      addTo(result, rowPadding.getInsets());
    }
    Padding columnPadding = (Padding) columnPaddings.get(Integer.valueOf(column));
    if (columnPadding != null) {
      addTo(result, columnPadding.getInsets());
    }
    return result;
  }

  private static void addTo(Insets target, Insets more) {
    target.top += more.top;
    target.left += more.left;
    target.bottom += more.bottom;
    target.right += more.right;
  }

  //
  // Declaring tracks. Each returns the index of the declared track.
  //

  public int addRow(int size) {
    return declareRow(size, 0);
  }

  public int addRow() {
    return addRow(0);
  }

  public int addFillRow() {
    return declareRow(0, 1);
  }

  public int addColumn(int size) {
    return declareColumn(size, 0);
  }

  public int addColumn() {
    return addColumn(0);
  }

  public int addFillColumn(int size) {
    return declareColumn(size, 1);
  }

  public int addFixedColumn(int size) {
    return declareColumn(size, 0);
  }

  public int addIndentColumn() {
    return declareColumn(indent, 0);
  }

  public int addGapColumn() {
    return declareColumn(layout.getColumnGap(), 0);
  }

  public int addColumnGap() {
    return addGapColumn();
  }

  public int addGapRow() {
    return declareRow(layout.getRowGap(), 0);
  }

  public int addRowGap() {
    return addGapRow();
  }

  public int addLargeRowGap() {
    return declareRow(DialogSpaces.getCurrent().getGap(), 0);
  }

  public int addParagraphGap() {
    return declareRow(DialogSpaces.getCurrent().getGap() + DialogSpaces.getCurrent().getSmallGap(), 0);
  }

  /**
   * Adds a gap track after the last declared one, a column unless rows were declared last.
   */
  public int addGap() {
    return lastTrackWasRow ? addGapRow() : addGapColumn();
  }

  public void columnGap() {
    addGapColumn();
  }

  public void rowGap() {
    addGapRow();
  }

  /**
   * Puts a large gap below the current row and moves to the row after it.
   */
  public void addSpacer() {
    int row = currentRow();
    layout.setRow(row + 1, DialogSpaces.getCurrent().getGap(), 0);
    nextRowTrack = Math.max(nextRowTrack, row + 2);
    rowCursor = row + 2;
    columnCursor = -1;
  }

  /**
   * The remaining height stays empty below the rows instead of going to growing components.
   */
  public void addFiller() {
    layout.setTrailingFill(true);
  }

  /**
   * Declares the column as a natural-size column holding a section of the host. The section
   * columns, constrained columns and rows and styled rows below are declared without a minimum
   * size or weight: they take the size of their components, and no gap while empty.
   */
  public void addSection(int column, ComponentHost host) {
    layout.setColumn(column, 0, 0);
    nextColumnTrack = Math.max(nextColumnTrack, column + 1);
  }

  /**
   * Declares the constrained column; see addSection.
   */
  public void setConstraints(int column, GridConstraints constraints) {
    layout.setColumn(column, 0, 0);
    nextColumnTrack = Math.max(nextColumnTrack, column + 1);
  }

  /**
   * Declares the constrained row; see addSection.
   */
  public void setRowConstraints(int row, GridConstraints constraints) {
    layout.setRow(row, 0, 0);
    nextRowTrack = Math.max(nextRowTrack, row + 1);
  }

  /**
   * Declares the styled row; see addSection.
   */
  public void setRowStyle(int row, RowStyle style) {
    layout.setRow(row, 0, 0);
    nextRowTrack = Math.max(nextRowTrack, row + 1);
  }

  /**
   * Padding for the components added afterwards to the given row.
   */
  public void setRowPadding(int row, Padding padding) {
    rowPaddings.put(Integer.valueOf(row), Preconditions.checkNotNull(padding));
  }

  /**
   * Padding for the components added afterwards to the given column.
   */
  public void putSpec(int column, ComponentSpec spec) {
    columnPaddings.put(Integer.valueOf(column), Preconditions.checkNotNull(spec));
  }

  /**
   * The row below the current one takes the remaining height.
   */
  public void setWeight() {
    layout.setRow(currentRow() + 1, 0, 1);
  }

  /**
   * Components added afterwards fill their cells.
   */
  public void setFill() {
    fillX = true;
    fillY = true;
  }

  /**
   * Components added afterwards sit at the left and are centered vertically.
   */
  public void setAnchor() {
    horizontalAlignment = START;
    verticalAlignment = CENTER;
  }

  private int declareRow(int size, double weight) {
    int index = nextRowTrack++;
    layout.setRow(index, size, weight);
    lastTrackWasRow = true;
    return index;
  }

  private int declareColumn(int size, double weight) {
    int index = nextColumnTrack++;
    layout.setColumn(index, size, weight);
    lastTrackWasRow = false;
    return index;
  }

  //
  // Gaps: sizes of gap tracks and of undeclared empty tracks
  //

  public void setGap(int gap) {
    layout.setRowGap(gap);
    layout.setColumnGap(gap);
  }

  /**
   * Back to the default gaps.
   */
  public void setGap() {
    layout.setRowGap(DialogSpaces.getCurrent().getSmallGap());
    layout.setColumnGap(DialogSpaces.getCurrent().getGap());
  }

  public void setGaps() {
    setGap();
  }

  public void setSpacing(int gap) {
    setGap(gap);
  }

  public void setSpacing() {
    setGap();
  }

  public void setColumnSpacing(int gap) {
    layout.setColumnGap(gap);
  }

  public void setColumnGap(int gap) {
    layout.setColumnGap(gap);
  }

  public void setRowSpacing(int gap) {
    layout.setRowGap(gap);
  }

  public void setRowGap(int gap) {
    layout.setRowGap(gap);
  }

  public void setVerticalGap(int gap) {
    layout.setRowGap(gap);
  }

  //
  // Margins around the grid and padding around each component
  //

  public void setMargin(int size) {
    margin.set(size, size, size, size);
  }

  public void setMarginX(int size) {
    margin.left = size;
    margin.right = size;
  }

  public void setMarginY(int size) {
    margin.top = size;
    margin.bottom = size;
  }

  public void setMarginY() {
    setMarginY(0);
  }

  public void setHorizontalMargin(int size) {
    setMarginX(size);
  }

  public void setInset(int size) {
    setMargin(size);
  }

  /**
   * Back to no padding around the components added afterwards.
   */
  public void setInsets() {
    cellPadding = new Insets(0, 0, 0, 0);
  }

  public void setPadding(int size) {
    cellPadding = new Insets(size, size, size, size);
  }

  /**
   * Width of indent columns declared afterwards.
   */
  public void setIndent(int size) {
    indent = size;
  }

  /**
   * Back to default gaps, no margin, no padding and filled cells.
   */
  public void setDefaults() {
    setGap();
    setMargin(0);
    setInsets();
    setFill();
    setAnchor();
  }

  public int getLeftInset() {
    return margin.left;
  }

  public int getRightInset() {
    return margin.right;
  }

  //
  // Cursor: the current row and column, moving by two so gap tracks lie between
  //

  public void begin() {
    rowCursor = -1;
    columnCursor = -1;
  }

  public void startGrid() {
    begin();
  }

  public void startSectionGrid() {
    begin();
  }

  public void startGroup() {
    begin();
  }

  public Chain beginGrid() {
    begin();
    return new Chain(this);
  }

  public Chain margin(int size) {
    setMargin(size);
    return new Chain(this);
  }

  public void startColumn() {
    nextColumn();
  }

  /**
   * Declares the columns up to the current one, so empty ones keep their gap.
   */
  public void endGroup() {
    for (int i = 0; i <= columnCursor; i++) {
      if (!layout.isColumnDeclared(i)) {
        layout.setColumn(i, i % 2 == 1 ? layout.getColumnGap() : 0, 0);
      }
    }
    nextColumnTrack = Math.max(nextColumnTrack, columnCursor + 1);
  }

  public void endColumns() {
    endGroup();
  }

  public void finishColumns() {
    endGroup();
  }

  public void startRow() {
    nextRow();
  }

  public void startRow(int row) {
    rowCursor = row;
    columnCursor = -1;
  }

  public void beginRow() {
    nextRow();
  }

  public void newRow() {
    nextRow();
  }

  /**
   * Moves to the next row, two below the current one, and returns it.
   */
  public int nextRow() {
    rowCursor = getNextRow();
    columnCursor = -1;
    return rowCursor;
  }

  public int getNextRow() {
    return rowCursor < 0 ? 0 : rowCursor + 2;
  }

  public int currentRow() {
    return Math.max(rowCursor, 0);
  }

  public int row() {
    return currentRow();
  }

  public int nextColumn() {
    columnCursor = columnCursor < 0 ? 0 : columnCursor + 2;
    return columnCursor;
  }

  public int column() {
    return Math.max(columnCursor, 0);
  }

  public void setRow(int row) {
    rowCursor = row;
  }

  public void setColumn(int column) {
    columnCursor = column;
  }

  public void skipRow() {
    nextRow();
  }

  public void resetRow() {
    rowCursor = -1;
    columnCursor = -1;
  }

  /**
   * Ends the current row: it is declared, so it keeps a gap even while empty, and the column
   * cursor starts over.
   */
  public void endRow() {
    int row = currentRow();
    if (!layout.isRowDeclared(row)) {
      layout.setRow(row, 0, 0);
    }
    nextRowTrack = Math.max(nextRowTrack, row + 1);
    columnCursor = -1;
  }

  public void finishRow() {
    endRow();
  }

  public void endSection() {
    endRow();
  }

  public void finish() {
    endRow();
    endGroup();
  }

  /**
   * Moves to the next row and back to the first column.
   */
  public void nextBlock() {
    nextRow();
  }

  //
  // Alignment of components added afterwards
  //

  /**
   * Components added afterwards keep their width at the left. Returns the next free column.
   */
  public int alignLeft() {
    horizontalAlignment = START;
    fillX = false;
    return nextColumn();
  }

  /**
   * Components added afterwards keep their width at the right. Returns the next free column; the
   * first such column takes the remaining width, which pushes them to the right.
   */
  public int alignRight() {
    horizontalAlignment = END;
    fillX = false;
    int column = nextColumn();
    if (!rightColumnDeclared) {
      rightColumnDeclared = true;
      layout.setColumn(column, 0, 1);
    }
    return column;
  }

  public void alignCenter() {
    verticalAlignment = CENTER;
    fillY = false;
  }

  public void alignTop() {
    verticalAlignment = START;
    fillY = false;
  }

  public void alignBottom() {
    verticalAlignment = END;
    fillY = false;
  }

  public void fillHorizontal() {
    fillX = true;
  }

  /**
   * Number of components placed so far.
   */
  public int getCount() {
    return layout.getComponentCount();
  }

  /**
   * The result is placed into this parent at the index when it is built.
   */
  public void attach(int index, Container parent) {
    attachParent = (Container) Preconditions.checkNotNull(parent);
    attachIndex = index;
  }

  public void addAt(int index, Container parent) {
    attach(index, parent);
  }

  //
  // Result
  //

  public JComponent build() {
    if (margin.top != 0 || margin.left != 0 || margin.bottom != 0 || margin.right != 0) {
      EmptyBorder border = new EmptyBorder(margin);
      panel.setBorder(panel.getBorder() == null ? (javax.swing.border.Border) border
          : new CompoundBorder(border, panel.getBorder()));
      margin.set(0, 0, 0, 0);
    }
    if (attachParent != null && panel.getParent() != attachParent) {
      attachParent.add(panel, Math.min(attachIndex, attachParent.getComponentCount()));
    }
    panel.revalidate();
    return panel;
  }

  public JComponent getPanel() {
    return build();
  }

  /**
   * Chained form of the builder calls.
   */
  public static final class Chain {
    private final GridLayoutBuilder builder;

    Chain(GridLayoutBuilder builder) {
      this.builder = builder;
    }

    public Chain margin(int size) {
      builder.setMargin(size);
      return this;
    }

    public Chain row() {
      builder.addRow(0);
      return this;
    }

    /**
     * An indent column; zero means the default indent.
     */
    public Chain indent(int size) {
      builder.declareColumn(size > 0 ? size : builder.indent, 0);
      return this;
    }

    /**
     * A gap column; zero means the default gap.
     */
    public Chain gap(int size) {
      builder.declareColumn(size > 0 ? size : builder.layout.getColumnGap(), 0);
      return this;
    }

    public Chain fill() {
      builder.addFillColumn(0);
      return this;
    }

    /**
     * A row that takes the remaining height.
     */
    public Chain fillRest() {
      builder.addFillRow();
      return this;
    }

    public Chain setStartRow(int row) {
      builder.setRow(row);
      return this;
    }

    public Chain setStartColumn(int column) {
      builder.setColumn(column);
      return this;
    }

    public Chain nextRow() {
      builder.nextRow();
      return this;
    }

    public Chain nextColumn() {
      builder.nextColumn();
      return this;
    }

    public Chain add(Component component, int row, int column) {
      builder.add(component, row, column);
      return this;
    }

    public Chain add(Component component, int row, int column, int rowSpan, int columnSpan) {
      builder.add(component, row, column, rowSpan, columnSpan);
      return this;
    }

    public Chain add(AbstractControl control, int row, int column) {
      builder.add(control, row, column);
      return this;
    }

    public Chain add(AbstractControl control, int row, int column, int rowSpan, int columnSpan) {
      builder.add(control, row, column, rowSpan, columnSpan);
      return this;
    }

    public Chain addComponent(Component component, int row, int column, int rowSpan, int columnSpan,
        boolean packX, boolean startX, boolean packY, boolean startY) {
      builder.add(component, row, column, rowSpan, columnSpan, packX, startX, packY, startY);
      return this;
    }
  }
}
