/*
 * Immutable placement of a component in a grid: start row and column, span in rows (height) and
 * columns (width), and fill and expand flags for each direction. The constructor rejects bad
 * geometry before any field is set.
 */
package nortania;

public final class GridCell {

    private final int     row;
    private final int     column;
    private final int     height;
    private final int     width;
    private final boolean horizontalFill;
    private final boolean horizontalExpand;
    private final boolean verticalFill;
    private final boolean verticalExpand;

    /**
     * Mind the parameter order: both fill flags come before both expand flags.
     */
    public GridCell(int row, int column, int height, int width, boolean horizontalFill, boolean verticalFill, boolean horizontalExpand, boolean verticalExpand) {
        // Row and column may be zero; only negative values throw.
        if (row < 0) {
            throw new IllegalArgumentException("row must be positive");
        }
        if (column < 0) {
            throw new IllegalArgumentException("column must be positive");
        }
        // Each span must be at least 1, so new GridCell(0, 0, 0, 1, ...) throws because of the
        // zero height.
        if (height <= 0) {
            throw new IllegalArgumentException("height must be non-zero positive");
        }
        if (width <= 0) {
            throw new IllegalArgumentException("width must be non-zero positive");
        } else {
            this.row = row;
            this.column = column;
            this.height = height;
            this.width = width;
            this.horizontalFill = horizontalFill;
            this.verticalFill = verticalFill;
            this.horizontalExpand = horizontalExpand;
            this.verticalExpand = verticalExpand;
            return;
        }
    }

    public final int getRow() {
        return row;
    }

    public final int getColumn() {
        return column;
    }

    public final int getHeight() {
        return height;
    }

    public final int getWidth() {
        return width;
    }

    public final boolean isHorizontalFill() {
        return horizontalFill;
    }

    public final boolean isHorizontalExpand() {
        return horizontalExpand;
    }

    public final boolean isVerticalFill() {
        return verticalFill;
    }

    public final boolean isVerticalExpand() {
        return verticalExpand;
    }
}
