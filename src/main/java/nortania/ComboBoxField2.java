/*
 * A labelled field backed by a combo box over an ItemModel. The combo box is built on first use
 * and wired with a shared label renderer, select-all-on-focus for its editor text field and a
 * listener for selection changes, then attached to the field. setItems refills the model under the
 * field's update lock and restores a selection afterwards. A suppressed flag is readable and
 * settable by package code through static accessors.
 */
package nortania;

import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.ListCellRenderer;
import javax.swing.text.JTextComponent;

public class ComboBoxField2 extends AbstractField {
    /**
     * One renderer instance is shared by every field of this class.
     */
    private static final ListCellRenderer RENDERER = new LabelRenderer();
    private final ItemModel model = new ItemModel();
    private JComboBox comboBox;
    private boolean suppressed;

    public ComboBoxField2(String label) {
        super(label);
    }

    public final void setItems(List items,boolean keepSelection) {
        // The update lock brackets the refill, and the finally ends it even if restoring the
        // selection throws.
        getUpdateLock().beginUpdate();
        try {
            String oldSelection = getSelection();
            this.model.clear();
            this.model.addAll(items);
            // Without keepSelection, the selection the model holds after refilling replaces the
            // one read before clearing.
            if (!keepSelection)
                oldSelection = getSelection();
            restoreSelection(oldSelection);
        } finally {
            getUpdateLock().endUpdate();
        }
    }

    protected final JComponent getComponent() {
        return getComboBox();
    }

    private JComboBox getComboBox() {
        if (this.comboBox == null) {
            JComboBox comboBox = ComboBoxFactory.create(this.model);
            if (!JavaVersion.isJava6())
                comboBox.setFocusable(false);
            comboBox.setRenderer(RENDERER);
            // The focus listener goes on the editor text field, not on the combo box, so gaining
            // focus selects the typed text.
            UiUtils.getEditorField(comboBox).addFocusListener(SelectAllOnFocus.create());
            comboBox.addItemListener(new SelectionChangeListener(this));
            attachComponent(comboBox);
            this.comboBox = comboBox;
        }
        return this.comboBox;
    }

    public final void addItem(Object item) {
        this.model.addElement(item);
    }

    public final JTextComponent getTextField() {
        return UiUtils.getEditorField(getComboBox());
    }

    public final void setSelected(Object item) {
        getComboBox().setSelectedItem(item);
    }

    protected final void updateEnabledState() {
        boolean enabled = isEditable();
        getLabelComponent().setEnabled(enabled);
        getComboBox().setEnabled(enabled);
    }

    public final void configureColumns(int columns) {
        UiUtils.getEditorField(getComboBox()).setColumns(columns);
        JComponent container;
        (container = getContainer()).setMinimumSize(container.getPreferredSize());
    }

    public final boolean isSupported() {
        return true;
    }

    static boolean isSuppressed(ComboBoxField2 field) {
        return field.suppressed;
    }

    /**
     * Returns the value just assigned.
     */
    static boolean setSuppressed(ComboBoxField2 field,boolean value) {
        return field.suppressed = value;
    }
}
