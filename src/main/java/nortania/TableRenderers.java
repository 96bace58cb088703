/*
 * Holds one shared default table cell renderer that is handed to every caller.
 */
package nortania;

import javax.swing.table.TableCellRenderer;

public final class TableRenderers
{
	private static final TableCellRenderer renderer=new DefaultTableRenderer();

	static
	{
		new ColorCellRenderer(true);
	}

	public static TableCellRenderer getRenderer()
	{
		return renderer;
	}
}
