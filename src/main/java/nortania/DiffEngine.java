package nortania;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Computes the change ranges between the two sides of the compared data.
 */
class DiffEngine implements ItemLister {

    private FileEqualityChecker settings;
    private CompareContext comparator;

    public DiffEngine(FileEqualityChecker settings, CompareContext comparator) {
        this.settings = settings;
        this.comparator = comparator;
    }

    /**
     * Accepts only grids with at most 50 cells: 5 x 10 passes, 6 x 9 does not.
     */
    public final boolean accepts(ItemGrid data) {
        return data.getRowCount() * data.getColumnCount() <= 50;
    }

    public final List listItems(ItemGrid data) throws ResolveFailure {
        DiffInput interval = new DiffInput(data, settings, comparator);
        LineIndex numbering = new LineIndex(interval.getLeft(), interval.getRight());
        DiffSelectionMarker runner = new DiffSelectionMarker(interval, numbering);

        List ranges = runner.compute();

        return getRanges(data, ranges);
    }

    /**
     * Translate the list of line ranges to a list of change ranges.
     *
     * @param data the compared data
     * @param r    List of line ranges
     * @return List of ChangeRanges
     */
    private static List getRanges(ItemGrid data, List r) {
        int rowCols = data.getRowCount();
        int columnCount = data.getColumnCount();
        List ranges = new ArrayList(r.size());

        int firstRightRow = 0;
        int firstLeftRow = 0;
        for (Iterator i = r.iterator(); i.hasNext(); ) {
            LineRange range = (LineRange) i.next();

            int leftStart = range.getLeftStart();
            int rightStart = range.getRightStart();

            int leftEnd = range.getLeftEnd();
            int rightEnd = range.getRightEnd();

            if (leftStart > firstRightRow || rightStart > firstLeftRow) {
                Checks.checkArgument(leftStart > firstRightRow && rightStart > firstLeftRow, "");
                ChangeRange changeRange = new ChangeRange(firstRightRow, leftStart - 1, firstLeftRow,
                        rightStart - 1, true);
                ranges.add(changeRange);
            }

            ChangeRange changeRange = new ChangeRange(leftStart, leftEnd, rightStart, rightEnd, false);
            ranges.add(changeRange);

            // The next gap starts one past the end of this range on each side.
            firstRightRow = leftEnd + 1;
            firstLeftRow = rightEnd + 1;
        }

        if (firstRightRow < rowCols || firstLeftRow < columnCount) {
            Checks.checkArgument(firstRightRow < rowCols && firstLeftRow < columnCount, "");
            ChangeRange changeRange = new ChangeRange(firstRightRow, rowCols - 1, firstLeftRow, columnCount - 1, true);
            ranges.add(changeRange);
        }
        return ranges;
    }

    /**
     * Fills the gaps before, between and after the sorted <code>ranges</code>
     * with the runs of lines that differ when the gap's lines are compared
     * pairwise.
     */
    public static List fillGaps(List ranges, ItemSource data,
                                boolean ignoreCase, boolean ignoreWhitespace) {
        int previousLeft = -1;
        int previousRight = -1;
        List out = new ArrayList();

        for (Iterator is = ranges.iterator(); is.hasNext(); ) {
            LineRange range = (LineRange) is.next();
            int s1 = range.getLeftStart();
            int s2 = range.getRightStart();

            // A gap on one side requires a gap on the other, and matchRuns requires both to be
            // equally long.
            if (previousLeft + 1 < s1) {
                Checks.checkArgument(previousRight + 1 < s2, "");
                out.addAll(matchRuns(data, previousLeft + 1, s1 - 1,
                        previousRight + 1, s2 - 1, ignoreCase, ignoreWhitespace));
            }
            out.add(range);
            previousLeft = range.getLeftEnd();
            previousRight = range.getRightEnd();
        }
        // The trailing lines after the last range are compared as well.
        if (previousLeft < data.getRowCount() - 1) {
            Checks.checkArgument(previousRight < data.getColumnCount() - 1, "");
            out.addAll(matchRuns(data, previousLeft + 1,
                    data.getRowCount() - 1,
                    previousRight + 1, data.getColumnCount() - 1, ignoreCase, ignoreWhitespace));
        }
        return out;
    }

    /**
     * Returns a copy of <code>diffs</code> in which a range is merged with
     * the previous or the next range where the line before its start or
     * after its end differs.
     *
     * @param diffs            list of line ranges
     * @param data             the compared data
     * @param merger           merger to use
     * @param ignoreCase       whether to ignore case differences
     * @param ignoreWhitespace whether to ignore whitespace differences
     * @return the reviewed copy of the ranges
     */
    public static List reviewChanges(List diffs, ItemSource data, ChangeBlockMerger merger,
                                     boolean ignoreCase, boolean ignoreWhitespace) throws CompareException {
        // The ranges are copied into new objects, so the merger changes neither the caller's list
        // nor its ranges.
        List hsd = diffs;
        List r = new ArrayList();
        for (Iterator i = hsd.iterator(); i.hasNext(); ) {
            LineRange range = (LineRange) i.next();
            r.add(new LineRange(range.getLeftStart(), range.getLeftEnd(),
                    range.getRightStart(), range.getRightEnd()));
        }
        hsd = r;

        // The size is read again on each pass because merging may change the list.
        for (int d = 0; d < hsd.size(); d++) {
            LineRange range = (LineRange) hsd.get(d);

            // if range start lines don't match, attempt to merge lines
            // into previous range
            if (linesDiffer(data, range.getLeftStart() - 1, range.getRightStart() - 1, ignoreCase, ignoreWhitespace)) {
                try {
                    merger.mergeWithPrevious(hsd, d, false);
                } catch (SyncException2 e) {
                    // can't merge, just ignore
                }
                // if range end lines don't match, attempt to merge lines
                // into following range
            } else {
                if (linesDiffer(data, range.getLeftEnd() + 1, range.getRightEnd() + 1, ignoreCase, ignoreWhitespace)) {
                    try {
                        merger.mergeWithNext(hsd, d);
                    } catch (SyncException2 e) {
                        // can't merge, just ignore
                    }
                }
            }

        }
        return hsd;
    }

    private static boolean linesDiffer(ItemSource data, int rowLeft, int rowRight,
                                       boolean ignoreCase, boolean ignoreWhitespace) {
        // Rows outside either side count as equal. So a range at the first or last line is never
        // merged past the edge.
        if (rowLeft >= 0 && rowRight >= 0 &&
                rowLeft < data.getRowCount() &&
                rowRight < data.getColumnCount()) {

            Object leftItem = LineNormalizer.normalize(data.getLabel(rowLeft), ignoreCase, ignoreWhitespace);
            Object rightItem = LineNormalizer.normalize(data.getTooltip(rowRight), ignoreCase, ignoreWhitespace);

            return !KeyStrokes.equal(leftItem, rightItem);
        }
        return false;
    }

    /**
     * Returns the runs of pairwise differing lines within the two
     * equally long line ranges.
     */
    private static List matchRuns(ItemSource data, int l1, int l2,
                                  int r1, int r2, boolean ignoreCase,boolean ignoreWhitespace) {
        // Each differing run is closed at the first equal line or at the end of the range.
        // Example: l1 0..3, r1 5..8, lines 1 and 2 differ, giving 1..2 and 6..7.
        Checks.checkArgument(l2 - l1 == r2 - r1, "");
        List ret = new ArrayList();

        int txt1s = -1, txt1e = -1;
        for (int i = l1, j = r1; i <= l2; i++, j++) {
            if (linesDiffer(data, i, j, ignoreCase, ignoreWhitespace)) {
                if (txt1s == -1) {
                    txt1s = i;
                }
                txt1e = i;
                if (i < l2) {
                    continue;
                }
            }
            if (txt1s != -1) {
                // j is i's partner on the right side, so the right start is j moved back by the
                // run's distance from i.
                int txt2s = j - (i - txt1s);
                int txt2e = txt2s + txt1e - txt1s;

                if (!(txt1s > txt1e && txt2s > txt2e)) {
                    ret.add(new LineRange(txt1s, txt1e, txt2s, txt2e));
                }
                txt1s = -1;
            }
        }
        return ret;
    }

    DiffEngine() {
    }
}
