/*
 * Abstract table column renderer that keeps a title and hands itself out as the cell renderer;
 * subclasses decide only how a value becomes text.
 */
package nortania;

import javax.swing.table.TableCellRenderer;

/**
 * A renderer for a table.
 * 
 */
public abstract class TextCellRenderer extends ColumnRendererBase implements
    CellRendererProvider
{
    private final String title;

    protected abstract String formatValue(Object value);

    public TextCellRenderer(SettingType settingType, String title) {
        super(settingType);
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public TableCellRenderer getCellRenderer() {
        return this;
    }
}
