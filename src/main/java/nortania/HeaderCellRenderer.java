/*
 * Table cell renderer that delegates to the standard table-header renderer, then restyles the
 * resulting label with the header font and colours and attaches the icon from createIcon, which
 * subclasses may override; the base version supplies none.
 */
package nortania;

import java.awt.Color;
import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

public class HeaderCellRenderer implements TableCellRenderer
{
	public HeaderCellRenderer()
	{
		decorator = SettingType.HEADER;
	}

	public Component getTableCellRendererComponent(
			JTable table,
			Object value,
			boolean isSelected,
			boolean hasFocus,
			int rowIndex,
			int columnIndex)
	{
		Component rendered;
		// Components from the shared renderer that are not labels are returned unchanged.
		if ((rendered = defaultRenderer.getTableCellRendererComponent(
				table,
				value,
				isSelected,
				hasFocus,
				rowIndex,
				columnIndex)) instanceof JLabel)
		{
			JLabel label = (JLabel) rendered;
			decorator.applyFont(label);
			decorator.applyColors(label);
			// The icon is built from the foreground colour just applied, so it matches the header
			// text.
			label.setIcon(createIcon(label.getForeground()));
		}
		return rendered;
	}

	protected Icon createIcon(Color color)
	{
		return null;
	}

	/**
	 * Shared by every instance and taken once from the header of a throwaway table.
	 */
	private static final TableCellRenderer defaultRenderer = new JTable().getTableHeader().getDefaultRenderer();
	private SettingType decorator;
}
