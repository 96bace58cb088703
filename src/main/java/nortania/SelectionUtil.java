package nortania;

import java.util.Collection;
import java.util.List;

import javax.swing.JTable;

/**
 * Row object selection helpers for the tables of row models. TableSelection holds the logic; these
 * entry points serve the row model code.
 */
public final class SelectionUtil {

    private SelectionUtil() {
    }

    public static List selectedObjects(ComparisonTable table) {
        return TableSelection.selectedObjects(table);
    }

    public static Object singleSelectedObject(ComparisonTable table) {
        return TableSelection.singleSelectedObject(table);
    }

    /**
     * Clears the selection first; returns how many of the objects were found and selected.
     */
    public static int selectObjects(ComparisonTable table, Collection objects) {
        return TableSelection.selectObjects(table, objects);
    }

    public static void clearSelection2(ComparisonTable table) {
        TableSelection.clearSelection2(table);
    }

    /**
     * Returns -1 when no view column shows the model column.
     */
    public static int findColumnViewIndex(JTable table, int modelColumn) {
        return TableSelection.findColumnViewIndex(table, modelColumn);
    }
}
