/*
 * Edit support for tables: for each item it supplies a cell editor and accepts the edited value.
 */
package nortania;

import javax.swing.table.TableCellEditor;

public interface TableEditorSupport extends EditSupport {
    TableCellEditor getCellEditor(Object item);

    void setCellValue(Object item, Object value);
}
