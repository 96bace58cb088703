/*
 * Table column that shows the change attached to each ModifiedDateEntry and sorts rows by it,
 * using the change's label, icon and rank. Rows with no change show neither text nor icon.
 */
package nortania;

import javax.swing.Icon;

final class ChangeColumn
extends StringComparator {
    public ChangeColumn() {
        super("Change");
    }

    /**
     * Rows with no change get Integer.MAX_VALUE, so they come after every ranked change when ranks
     * ascend.
     */
    private static int changeRank(ModifiedDateEntry entry) {
        ChangeInfo changeInfo = entry.getChange();
        if (changeInfo == null) {
            return Integer.MAX_VALUE;
        }
        return changeInfo.getRank();
    }

    /**
     * The object must be a ModifiedDateEntry, or the cast fails.
     */
    protected final Icon getIcon(Object object) {
        ModifiedDateEntry modifiedDateEntry = (ModifiedDateEntry)object;
        ChangeInfo changeInfo = modifiedDateEntry.getChange();
        if (changeInfo == null) {
            return null;
        }
        return changeInfo.getIcon();
    }

    @Override
    protected final String formatValue(Object object) {
        ModifiedDateEntry modifiedDateEntry = (ModifiedDateEntry)object;
        ChangeInfo changeInfo = modifiedDateEntry.getChange();
        if (changeInfo == null) {
            return null;
        }
        return changeInfo.getLabel();
    }

    /**
     * Orders by rank alone through KeyStrokes.compare. The reversed flag is not consulted here.
     */
    @Override
    public final int compare3(Object first, Object second, boolean reversed) {
        ModifiedDateEntry firstEntry = (ModifiedDateEntry)first;
        ModifiedDateEntry secondEntry = (ModifiedDateEntry)second;
        return KeyStrokes.compare(ChangeColumn.changeRank(firstEntry), ChangeColumn.changeRank(secondEntry));
    }
}
