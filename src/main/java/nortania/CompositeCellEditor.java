/*
 * Draws and edits one table cell as two labels: a check-state icon from an IconProvider on the
 * left and the value's text and icon in the center. An editor instance is paired with a separate
 * renderer instance, and getCellEditor and setChecked write the bound row value and checked state
 * into both, so the renderer paints what the editor holds. Subclasses decide whether a row value
 * is checkable or checked, how it reads as text, and how a new state is written back; setCellValue
 * routes a Boolean into that write. Clicks on the title label are wired only when a renderer is
 * given.
 */
package nortania;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.util.ArrayList;
import java.util.EventObject;
import java.util.Iterator;
import java.util.List;

import javax.swing.CellEditor;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.border.EmptyBorder;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * Table cell renderer and editor made of two labels: a <em>title</em> label
 * showing the check state icon, and a <em>value</em> label showing the text
 * and icon of the cell's value.
 */
public abstract class CompositeCellEditor extends JPanel implements CellEditor, TableCellEditor, TableCellRenderer, TableEditorSupport {

    /**
     * Left inset of 4 pixels, reapplied to the value label on every prepare.
     */
    private static final EmptyBorder emptyBorder = new EmptyBorder(0, 4, 0, 0);
    private final JLabel titleLabel;
	private final JLabel valueLabel;
    /**
     * Registered CellEditorListeners, told about stop and cancel.
     */
    private final List listeners = new ArrayList();
	private final String key;
	/**
	 * Partner whose value and checked fields are kept equal to this one's; getCellEditor and
	 * setChecked write into it, so they need it non-null.
	 */
	private final CompositeCellEditor renderer;
	private final IconProvider iconProvider;
	
	private Object value;
    /**
     * Null until getCellEditor or setChecked runs; isChecked treats null as false.
     */
    private Boolean checked;

    
	protected CompositeCellEditor(final String key, final CompositeCellEditor renderer) {
		this(key, IconProviders.defaultProvider(), new JLabel(), renderer);
	}
	
	private CompositeCellEditor(final String key, final IconProvider iconProvider, final JLabel valueLabel, final CompositeCellEditor renderer) {
		super();
        titleLabel = new JLabel();
        this.valueLabel = valueLabel;
        this.key = key;
        this.renderer = renderer;
        this.iconProvider = iconProvider;
        setLayout(new BorderLayout());
        add(titleLabel, BorderLayout.WEST);
        add(valueLabel, BorderLayout.CENTER);
        if(renderer != null) {
        	titleLabel.addMouseListener(new CellEditorClickListener(this, titleLabel));
        }
	}
    
	public final String getKey() {
		return key;
	}

	public final TableCellRenderer getRenderer() {
		return renderer;
	}
	
	public final TableCellEditor getCellEditor(final Object value) {
		//rebind
		renderer.value = this.value = value;
		renderer.checked = this.checked = value != null && isChecked(value);
		return this;
	}

	public final Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		// The editor component is always styled as selected and focused.
		return prepareComponent(table, value, true, true, row);
	}
	
	public final boolean isCellEditable(final EventObject anEvent) {
		return value != null && isCheckable(value);
	}
	
	protected abstract boolean isCheckable(Object valueAtRow);

	public final boolean shouldSelectCell(final EventObject anEvent) {
		return true;
	}

    public final boolean stopCellEditing() {
		final ChangeEvent event = new ChangeEvent(this);
		// Iterates over a copy so a listener may remove itself while being notified.
		for (final Iterator it = new ArrayList(listeners).iterator(); it.hasNext(); ) {
			((CellEditorListener)it.next()).editingStopped(event);
		}
		return true;
	}
    
    public final void cancelCellEditing() {
		final ChangeEvent event = new ChangeEvent(this);
		for (final Iterator it = new ArrayList(listeners).iterator(); it.hasNext(); ) {
			((CellEditorListener)it.next()).editingCanceled(event);
		}
    }

    public final void addCellEditorListener(final CellEditorListener l) {
        listeners.add(l);
    }
    
    public final void removeCellEditorListener(final CellEditorListener l) {
        listeners.remove(l);
    }
    
    public final boolean isChecked() {
		return checked != null && checked.booleanValue();
    }

    protected abstract boolean isChecked(Object valueAtRow);

    public final void setChecked(final boolean b) {
		renderer.checked = this.checked = Boolean.valueOf(b);
    }
    
	protected abstract void setChecked(Object valueAtRow, boolean b);
	
	public final boolean isCheckable() {
		return value != null && isCheckable(value);
	}
	
	public final void setCellValue(final Object valueAtRow, final Object value) {
		// The value must be a Boolean or the cast throws; null leaves the row unchanged.
		final Boolean b = (Boolean)value;
		if(b == null) {
			return;
		}

		setChecked(valueAtRow, b.booleanValue());
	}
    
    /**
     * Returns the bound Boolean, which is still null before any binding.
     */
    public final Object getCellEditorValue() {
        return checked;
    }

    private JComponent prepareComponent(final JTable table, Object valueAtRow, boolean isSelected, boolean hasFocus, int row) {
		valueLabel.setText(valueAtRow != null ? getText(valueAtRow) : null);
    	// A null row gets the icon for not checkable and not checked.
    	titleLabel.setIcon(iconProvider.getIcon(valueAtRow != null ? isCheckable(valueAtRow) : false, valueAtRow != null ? isChecked(valueAtRow) : false));
		valueLabel.setIcon(getIcon(valueAtRow));
		// (row & 1) == 1 flags odd rows, e.g. row 3 gives true and row 4 false; CellStyles sets
		// this panel's colours, which the next lines copy onto both labels.
		CellStyles.shared().apply(this, table.isEnabled(), isSelected, hasFocus, table.hasFocus(), (row & 0x1) == 0x1);

		final Color fgColor = getForeground();
		final Color bgColor = getBackground();
		valueLabel.setBorder(emptyBorder);
		valueLabel.setForeground(fgColor);
		valueLabel.setBackground(bgColor);
		titleLabel.setBorder(null);
		titleLabel.setForeground(fgColor);
		titleLabel.setBackground(bgColor);
		return this;
    }
    

    public final int compareValues(final Object o1, final Object o2, final boolean isAscend) {
		// Orders rows by the subclass text, passing null for null values, and applyOrder then
		// applies the ascending or descending direction.
		return KeyStrokes.applyOrder(KeyStrokes.compare(o1 != null ? (Comparable)getText(o1) : (Comparable)null, o2 != null ? (Comparable)getText(o2) : (Comparable)null), isAscend);
    }


	public final JLabel getValueLabel() {
		return valueLabel;
	}

	protected abstract String getText(Object valueAtRow);

	/**
	 * Uses the value's own icon when it is an IconSource, otherwise none.
	 */
	protected Icon getIcon(final Object configModel) {
		return configModel instanceof IconSource ? ((IconSource)configModel).getIcon() : null;
	}

	public Component getTableCellRendererComponent(final JTable table, final Object valueAtRow, final boolean isSelected, final boolean hasFocus, final int row, final int column) {
		return prepareComponent(table, valueAtRow, isSelected, hasFocus, row);
	}

	
	

    
	
}
