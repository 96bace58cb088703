/*
 * Pairs two entry lists with per-side line-number arrays and a mode. Rows come from the left side
 * and columns from the right. resolve builds a ComparisonSequence from the arrays, the mode and a
 * supplied context.
 */
package nortania;

public final class ComparisonModel implements LabelSource, ItemSource {
    private final int mode;
    private final int[] leftLineNumbers;
    private final int[] rightLineNumbers;
    private final EntryList leftText;
    private final EntryList rightText;

    /**
     * Only the entry lists are null-checked; the arrays are stored as given and passed to each
     * sequence that resolve creates.
     */
    public ComparisonModel(int mode, int[] leftLineNumbers, int[] rightLineNumbers, EntryList leftText, EntryList rightText) {
        Preconditions.checkNotNull(leftText);
        Preconditions.checkNotNull(rightText);
        this.mode = mode;
        this.leftLineNumbers = leftLineNumbers;
        this.rightLineNumbers = rightLineNumbers;
        this.leftText = leftText;
        this.rightText = rightText;
    }

    public final SequenceComparator resolve(CompareContext context) {
        return new ComparisonSequence(this.mode, this.leftLineNumbers, this.rightLineNumbers, context);
    }

    /**
     * The row count is the length of the left line-number array, while getLabel indexes the left
     * entry list by row, so the two are expected to line up.
     */
    public final int getRowCount() {
        return this.leftLineNumbers.length;
    }

    public final int getColumnCount() {
        return this.rightLineNumbers.length;
    }

    public final String getLabel(int rowIndex) {
        return this.leftText.getName(rowIndex);
    }

    /**
     * The tooltip for a column is the right entry list's name at that index.
     */
    public final String getTooltip(int columnIndex) {
        return this.rightText.getName(columnIndex);
    }

    public final EntryList getLeftText() {
        return this.leftText;
    }

    public final EntryList getRightText() {
        return this.rightText;
    }
}
