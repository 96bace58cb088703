package nortania;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

/**
 * Base of table column descriptions that render a row object as a text with an optional icon. The
 * cell value is the row object; the text comes from formatValue, the icon from getIcon, the font
 * from the setting type and the colors from CellStyles.
 */
public abstract class ColumnRendererBase implements TableCellRenderer {

    private final SettingType settingType;
    private final RendererLabel label = new RendererLabel();

    protected ColumnRendererBase(SettingType settingType) {
        this.settingType = settingType;
        label.setHorizontalAlignment(SwingConstants.LEFT);
    }

    /**
     * Text of a row object, never called with null.
     */
    protected abstract String formatValue(Object value);

    /**
     * Icon of a row object; none by default.
     */
    protected Icon getIcon(Object value) {
        return null;
    }

    /**
     * Orders two row objects by their text: nulls first, case ignored first. reversed flips the
     * order of texts.
     */
    public int compare3(Object o1, Object o2, boolean reversed) {
        return AbstractObjectModel.compareTexts(o1 != null ? formatValue(o1) : null,
                o2 != null ? formatValue(o2) : null, reversed);
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                                                   boolean hasFocus, int row, int column) {
        label.setFont(table.getFont());
        if (settingType != null) {
            settingType.applyFont(label);
        }
        label.setText(value != null ? formatValue(value) : null);
        label.setIcon(value != null ? getIcon(value) : null);
        CellStyles.shared().apply(label, table.isEnabled(), isSelected, hasFocus, table.hasFocus(), (row & 1) == 1);
        return label;
    }
}
