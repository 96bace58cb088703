package nortania;

import javax.swing.table.TableCellRenderer;

/**
 * A table column description that supplies the title and the renderer of its column.
 */
public interface CellRendererProvider {

    String getTitle();

    TableCellRenderer getCellRenderer();
}
