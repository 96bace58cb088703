package nortania;

import java.util.List;

/**
 * Table model for reports.
 */
final class ReportTableModel implements ItemSource {

    /**
     * Indices of elements in main array of report.
     */
    private final int[] rows;

    /**
     * Indices of elements available in main array.
     */
    private final int[] columns;

    /**
     * Source of column labels.
     */
    private final EntryList text;

    /**
     * Table cell elements.
     */
    private final List items;

    /**
     * Indexed resolver mode.
     */
    private final int mode;

    public ReportTableModel(int[] elements, int[] columns, EntryList text, List list, int mode) {
        this.rows = elements;
        this.columns = columns;
        this.text = text;
        this.items = list;
        this.mode = mode;
    }

    /**
     * Each call builds a new comparator over the same row and column arrays. The constructor
     * stores the arrays by reference.
     */
    public final SequenceComparator resolve(CompareContext context) {
        return new IntArrayDiff(rows, columns, mode, context);
    }

    public final int getRowCount() {
        return rows.length;
    }

    public final int getColumnCount() {
        return columns.length;
    }

    /**
     * The column index is passed straight to the label source.
     */
    public final String getLabel(int column) {
        return text.getName(column);
    }

    /**
     * The index addresses the items list, and every element must be a ReportItem or the cast
     * fails.
     */
    public final String getTooltip(int i) {
        return ((ReportItem)items.get(i)).getTooltip();
    }
}
