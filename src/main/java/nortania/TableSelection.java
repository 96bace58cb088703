/*
 * Maps between comparison tables and their row objects, and loads change resources for
 * comparisons. createResource builds a ChangeEvent2 from a path relative to the comparison and
 * loads it for the stored owner. The static helpers reach row objects through the table's RowModel
 * to read visible or selected rows, select rows for given objects, scroll those rows into view,
 * and convert model column indices to view indices. selectObject combines selecting and scrolling.
 */
package nortania;

import java.awt.Point;
import java.awt.Rectangle;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableColumn;

public class TableSelection implements SelectionSource, ResourceCreator
{
    /**
     * Passed to every change event this instance loads.
     */
    private Owner owner;
    
    public TableSelection(Owner owner)
    {
        Preconditions.checkNotNull(owner);
        this.owner = owner;
    }

    public final Object createResource(String type, String viewKey, Comparison comparison,
        ProgressListener listener) throws IOException
    {
        // Strips one leading slash before the type is appended to the normalized comparison path.
        // Example: "/x" becomes "x".
        type = type.startsWith("/") ? type.substring(1) : type;
        String resFile = PathNames.normalize(comparison.getPath()) + type;
        resFile = FileNames.resolve(resFile);
        ChangeEvent2 changeEvent = new ChangeEvent2(comparison, resFile, viewKey);
        // The event is loaded before it is returned, and an IOException from loading reaches the
        // caller.
        changeEvent.load(listener, owner);
        return changeEvent;
    }

    public TableSelection() {}

    // static methods
    
    public static Collection visibleRowObjects(ComparisonTable table)
    {
        RowModel model = (RowModel)table.getModel();
        Rectangle visible = table.getVisibleRect();
        Point point = new Point(0, visible.y);
        // rowAtPoint returns -1 when no row is at the point, which is raised to 0 for the first
        // row.
        int firstRow = table.rowAtPoint(point);
        if (firstRow < 0)
            firstRow = 0;
        // Moves the point to the last visible pixel row.
        point.y += visible.height - 1;
        // Adding one makes lastRow an exclusive end, capped at the row count.
        int lastRow = table.rowAtPoint(point) + 1;
        if (lastRow > model.getRowCount())
            lastRow = model.getRowCount();
        Collection collection = new ArrayList();
        for (int row = firstRow; row < lastRow; row++)
            collection.add(model.getRowObject(row));
        return collection;
    }
    
    public static List selectedObjects(ComparisonTable table)
    {
        int[] selectedRows = table.getSelectedRows();
        List objects = new ArrayList(selectedRows.length);
        RowModel model = (RowModel)table.getModel();
        // Rows keep the order returned by getSelectedRows, and null row objects are skipped.
        for (int row : selectedRows)
        {
            Object object = model.getRowObject(row);
            if (object != null)
                objects.add(object);
        }
        return objects;
    }
    
    public static Object singleSelectedObject(ComparisonTable table)
    {
        int[] selectedRows = table.getSelectedRows();
        // Returns null when no rows or more than one row is selected.
        if (selectedRows.length != 1)
            return null;
        RowModel model = (RowModel)table.getModel();
        return model.getRowObject(selectedRows[0]);
    }
    
    /**
     * Clears the current selection in the table.
     * 
     * <p>
     * This does not change the focus or scroll position.
     * </p>
     */
    public static void clearSelection2(ComparisonTable table)
    {
        table.getSelectionModel().clearSelection();
    }
    
    /**
     * Selects the rows for the given objects.
     * 
     * <p>
     * This clears the current selection first.
     * </p>
     * 
     * @param objects
     *            a collection of row objects
     * @return the number of objects selected
     */
    public static int selectObjects(ComparisonTable table, Collection objects)
    {
        // A null collection is rejected before the current selection is cleared.
        Preconditions.checkNotNull(objects);
        
        clearSelection2(table);
        
        Preconditions.checkNotNull(objects);
        // With an empty collection the selection still ends up cleared, and 0 is returned.
        if (objects.isEmpty())
            return 0;
        // The copy lets found objects be removed; duplicates in the input collapse into one entry.
        Set collection = new HashSet(objects);
        ListSelectionModel selection = table.getSelectionModel();
        RowModel model = (RowModel)table.getModel();
        int rowCount = model.getRowCount();
        int selectionStart = -1;
        int selectionEnd = -1;
        // Rows are scanned in order and consecutive matching rows are merged into one interval.
        // Example: matches at rows 2, 3 and 5 give intervals 2 to 3 and 5 to 5.
        for (int row = 0; row < rowCount; row++)
        {
            Object object = model.getRowObject(row);
            if (collection.contains(object))
            {
                if (selectionStart < 0)
                    selectionStart = row;
                selectionEnd = row;
                // Removing the object selects only its first row, and the scan can stop once every
                // object is found.
                collection.remove(object);
                if (collection.isEmpty())
                    break;
            }
            else if (selectionStart >= 0 && selectionEnd >= 0)
            {
                selection.addSelectionInterval(selectionStart, selectionEnd);
                selectionStart = selectionEnd = -1;
            }
        }
        // Adds the run that was still open when the scan ended.
        if (selectionStart >= 0 && selectionEnd >= 0)
            selection.addSelectionInterval(selectionStart, selectionEnd);
        // Counts objects that were found; duplicates in the input count once each. Example: [a, a]
        // with a found gives 2.
        return objects.size() - collection.size();
    }

    public static void scrollToObjects(ComparisonTable table, Collection objects)
    {
        
        Rectangle rect;

        // A null collection scrolls nothing.
        if (objects == null)
            rect = null;
        else
        {
            int top = Integer.MAX_VALUE;
            int bottom = Integer.MIN_VALUE;
            RowModel model = (RowModel)table.getModel();
            for (Iterator iter = objects.iterator(); iter.hasNext(); )
            {
                // Rows are compared by identity here, while selectObjects compares through a
                // HashSet.
                Object object = iter.next();
                int rowCount = model.getRowCount();
                // Searches from the last row upward and uses the first hit for each object.
                while (rowCount-- > 0)
                {
                    if (model.getRowObject(rowCount) == object)
                    {
                        Rectangle bounds = table.getCellRect(rowCount, 0, true);
                        top = Math.min(top, bounds.y);
                        bottom = Math.max(bottom, bounds.y + bounds.height);
                        break;
                    }
                }
            }
            rect = new Rectangle();
            Rectangle visible = table.getVisibleRect();
            rect.x = visible.x;
            rect.width = visible.width;
            // The height is capped at the visible height, so the top of the range shows when the
            // rows do not all fit.
            if (top < bottom)
            {
                rect.y = top;
                rect.height = Math.min(bottom - top, visible.height);
            }
            else
            {
                // When no object is found, or the collection is empty, the view scrolls to the
                // top.
                rect.y = 0;
                rect.height = 1;
            }
        }
        if (rect != null)
            table.scrollRectToVisible(rect);
    }
    
    /**
     * Selects the rows for the given object.
     * 
     * <p>
     * This clears the current selection and changes the view scrolling.
     * </p>
     * 
     * @param object
     *            the row object
     * @return the number of objects selected: 0 or 1
     */
    public static int selectObject(ComparisonTable table, Object object)
    {
        List objects = Collections.singletonList(object);
        int selected = selectObjects(table, objects);
        scrollToObjects(table, objects);
        return selected;
    }
    
    /**
     * Scans view columns linearly and returns -1 when the model column is not shown.
     */
    public static int findColumnViewIndex(JTable table, int modeColIndex)
    {
        for (int viewColIndex = 0; viewColIndex < table.getColumnCount(); viewColIndex++)
        {
            TableColumn column = table.getColumnModel().getColumn(viewColIndex);
            if (column.getModelIndex() == modeColIndex)
                return viewColIndex;
        }
        return -1;
    }
}
